/*
 * Navigation actions a settings screen asks its host to perform, plus setting the toolbar title.
 */
package com.sydadex.alphaguide.common;

import androidx.annotation.NonNull;

public interface BaseSettingsInteractor {
    void gotoDebugMenu();
    void gotoAcknowledgements();
    void gotoTermsAndConditions();
    void gotoPrivacyPolicy();
    void setToolBarTitleSettings(@NonNull String toolbarTitle);
}
