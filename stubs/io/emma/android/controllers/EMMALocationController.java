// Stand-in for an EMMA SDK type (the SDK is not served by any registry; the first commit holds only part
// of it), with the members the first commit's files call.
package io.emma.android.controllers;

import io.emma.android.interfaces.EMMAUserLocationChangedInterface;
import io.emma.android.model.internal.EMMALocationPrecision;

/**
 * Location tracking is a device service this build has no stand-in for: tracking can be started
 * and stopped, and no location is ever reported.
 */
public class EMMALocationController extends EMMABaseController {

    private boolean tracking;
    private EMMAUserLocationChangedInterface callback;

    public EMMALocationController(EMMAController mainController) {
        super(mainController);
    }

    public void startTrackingLocation(EMMALocationPrecision precision) {
        tracking = true;
    }

    public void startTrackingLocationWithPermission() {
        tracking = true;
    }

    public void stopTrackingLocation() {
        tracking = false;
    }

    public void setUserLocationUpdatedCallback(EMMAUserLocationChangedInterface callback) {
        this.callback = callback;
    }
}
