package io.emma.android.controllers;

import android.view.WindowManager;

public class EMMAAppController extends EMMABaseController {

    public EMMAAppController(EMMAController mainController) {
        super(mainController);
    }

    /**
     * Returns true if the activity running has the status bar active
     */
    public boolean appHaveStatusBar() {
        int flags = getMainController().getCurrentActivity().getWindow().getAttributes().flags;

        // FLAG_FULLSCREEN set means the window hides the status bar. The other window flags do not
        // affect the result.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /**
     * Returns the size in pixels of the status bar, returns 0 if the resource is not found
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getMainController().getCurrentActivity().getResources().getIdentifier("status_bar_height", "dimen", "android");

        // getIdentifier returns 0 when the dimen does not exist, so the result stays 0 in that
        // case.
        if (resourceId > 0) {
            result = getMainController().getCurrentActivity().getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

}
