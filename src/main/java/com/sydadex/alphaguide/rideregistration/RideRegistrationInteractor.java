/*
 * Contract the ride registration host activity fulfils for its fragments: screen navigation,
 * ongoing-ride state, action bar buttons and the select-all checkbox, the list of rides chosen for
 * export, user notifications, error text and GPS permission requests.
 */
package com.sydadex.alphaguide.rideregistration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel;
import com.sydadex.alphaguide.common.ResultListener;

import java.util.List;

public interface RideRegistrationInteractor extends ExportRidesInteractor {
    void setOngoingRideState(boolean state);

    void gotoInitScreen();

    /**
     * RRFragmentNavigation passes the negation of its shouldResetAbortedDraft flag here.
     */
    void gotoStartRide(boolean resetData);

    void gotoLocation(ResultListener searchCallback);

    /**
     * RRInitialFragment passes the flat index from RRAdapter.getChildAbsolutePosition.
     */
    void gotoEditRide(int position);

    void goBack();

    /**
     * RRFragmentNavigation calls this at the start of every onResume.
     */
    void disableActionbarButtons();

    void enableSelectAllCheckbox(final Runnable updateSelectedItems);

    void disableDeleteButton();

    /**
     * The Runnable runs the export action; RRInitialFragment passes goToExportRides.
     */
    void enableExportRidesButton(final Runnable updateExportList);

    void enableDeleteButton(final Runnable deleteRunnable);

    void bundleExportItems(@NonNull List<RideRegistrationModel> list);

    void setSelectAllCheckboxChecked(boolean isChecked);

    boolean isSelectAllCheckboxChecked();

    @NonNull
    List<RideRegistrationModel> getExportItems();

    void showNotification(@NonNull String text);

    @NonNull
    String getErrorMessage(@Nullable Throwable e, @StringRes int errorMessage);

    void gotoExportRides();
    void setActionbarTitle(String title);

    void gotoEndRide();
    void gotoOngoingRide();
    void requestGpsPermission(int callbackID);
}
