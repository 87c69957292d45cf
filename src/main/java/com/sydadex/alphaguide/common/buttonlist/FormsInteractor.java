/*
 * Callbacks a host activity offers to button-list fragments: finishing, action-bar setup, back
 * handling, camera permission, and navigation to login or adding a contract.
 */
package com.sydadex.alphaguide.common.buttonlist;

import androidx.annotation.Nullable;

public interface FormsInteractor {
    int REQUEST_PERMISSION = 100;

    void done();

    void setActionbarTitle(String actionBarTitle);

    void initActionbar();

    void onFinalScreen();

    void setBackButtonCallback(@Nullable Runnable backButtonCallback);

    void requestCameraPermission(int requestCode);

    void gotoLogin();

    void gotoAddContract();
}
