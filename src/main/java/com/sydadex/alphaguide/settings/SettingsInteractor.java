/*
 * Contract a settings host implements on top of BaseSettingsInteractor: adding and removing
 * download, delete and demo-mode controls that run a given Runnable, enabling the delete button,
 * navigating to car, GDPR and account-deletion screens, reporting market capabilities and showing
 * snackbar messages.
 */
package com.sydadex.alphaguide.settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.common.BaseSettingsInteractor;

public interface SettingsInteractor extends BaseSettingsInteractor {

    void addDownloadButton(@NonNull final Runnable runnable);

    void removeDownloadButton();

    void gotoMyCars();

    void gotoMyGDPR();

    boolean hasMarketRideRegistration();

    boolean hasMarketContractInfo();

    void gotoDeleteAccountAndInformation();

    void addDeleteButton(@NonNull final Runnable runnable);

    void removeDeleteButton();

    void setDeleteButtonState(boolean enabled);

    void showSnackBarMessage(@Nullable View view, String string) ;

    void removeDemoModeActivator();

    void addDemoModeActivator(@NonNull Runnable runnable);
}
