// Stand-in for the EMMA SDK's controller base class (the SDK is not served by any registry; the first
// commit holds only part of it): each controller keeps the hub that built it (none for a controller
// built from a bare context).
package io.emma.android.controllers;

public abstract class EMMABaseController {

    private final EMMAController mainController;

    public EMMABaseController() {
        this(null);
    }

    public EMMABaseController(EMMAController mainController) {
        this.mainController = mainController;
    }

    public EMMAController getMainController() {
        return mainController;
    }
}
