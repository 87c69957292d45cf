/*
 * Unchangeable push notification settings: the activity to open, the small icon resource, an
 * accent color, and the notification channel ID and name. Values are gathered in the nested
 * Builder and copied once into final fields by the constructor, so an options object cannot change
 * after build.
 */
package io.emma.android.model;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.io.Serializable;

public final class EMMAPushOptions implements Serializable {

    private final Class activityToOpen;
    @DrawableRes
    private final int notificationIcon;
    @ColorInt
    private final int notificationColor;
    private final String notificationChannelName;
    private final String notificationChannelId;

    /**
     * Public, so it can also be called directly with a builder; each build call makes a new
     * object, so later builder changes do not affect it.
     */
    public EMMAPushOptions(@NonNull Builder builder) {
        this.activityToOpen = builder.activityToOpen;
        this.notificationIcon = builder.notificationIcon;
        this.notificationColor = builder.notificationColor;
        this.notificationChannelName = builder.notificationChannelName;
        this.notificationChannelId = builder.notificationChannelId;
    }

    public Class getActivityToOpen() {
        return activityToOpen;
    }

    public int getNotificationIcon() {
        return notificationIcon;
    }

    public int getNotificationColor() {
        return notificationColor;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public static class Builder {
        private Class activityToOpen;
        @DrawableRes
        private int notificationIcon;
        @ColorInt
        private int notificationColor = -1;
        private String notificationChannelId;
        private String notificationChannelName;

        /**
         * The activity to open and the icon are required up front; the other settings have
         * chainable setters that return this builder.
         */
        public Builder(@NonNull Class activityToOpen, @DrawableRes int notificationIcon) {
            this.activityToOpen = activityToOpen;
            this.notificationIcon = notificationIcon;
        }

        public Builder setNotificationColor(@ColorInt int notificationColor) {
            this.notificationColor = notificationColor;
            return this;
        }

        public Builder setNotificationChannelId(String channelId) {
            this.notificationChannelId = channelId;
            return this;
        }

        public Builder setNotificationChannelName(String channelName) {
            this.notificationChannelName = channelName;
            return this;
        }

        public EMMAPushOptions build() {
            return new EMMAPushOptions(this);
        }
    }
}
