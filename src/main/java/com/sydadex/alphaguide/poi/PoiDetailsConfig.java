/*
 * Says which action buttons a POI details screen may show; every flag starts false. A builder from
 * with() switches chosen flags on, and build returns the object it has been editing. For example,
 * with().directionsButton().build() gives a config whose allowDirections alone is true.
 */
package com.sydadex.alphaguide.poi;

import java.io.Serializable;

@SuppressWarnings( "WeakerAccess" )
public class PoiDetailsConfig implements Serializable {

    private boolean allowLink = false;
    private boolean allowConfirmSelection = false;
    private boolean allowPhone = false;
    private boolean allowDirections = false;

    public static PoiDetailsConfigBuilder with() {
        return new PoiDetailsConfigBuilder();
    }

    public static class PoiDetailsConfigBuilder {

        /**
         * The builder holds one instance from the start and edits it in place.
         */
        private final PoiDetailsConfig instance;

        private PoiDetailsConfigBuilder() {
            instance = new PoiDetailsConfig();
        }

        public PoiDetailsConfigBuilder optionalLinkButton() {
            instance.allowLink = true;
            return this;
        }

        public PoiDetailsConfigBuilder confirmButton() {
            instance.allowConfirmSelection = true;
            return this;
        }

        public PoiDetailsConfigBuilder optionalPhoneButton() {
            instance.allowPhone = true;
            return this;
        }

        public PoiDetailsConfigBuilder directionsButton() {
            instance.allowDirections = true;
            return this;
        }

        public PoiDetailsConfig build() {
            // Returns the same object each time, not a copy, so builder calls made after build
            // still change the config already handed out.
            return instance;
        }
    }

    public boolean allowLink() {
        return allowLink;
    }

    public boolean allowConfirmSelection() {
        return allowConfirmSelection;
    }

    public boolean allowPhone() {
        return allowPhone;
    }

    public boolean allowDirections() {
        return allowDirections;
    }
}
