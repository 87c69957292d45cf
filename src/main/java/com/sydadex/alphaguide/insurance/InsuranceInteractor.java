/*
 * Navigation callbacks that the insurance fragments call on their host activity to move between
 * flow steps, report a loading failure, show a snackbar or restart the flow.
 */
package com.sydadex.alphaguide.insurance;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface InsuranceInteractor {
    void gotoAdditionalInformation();
    void gotoInsuranceLoading(@NonNull String licensePlate, @NonNull String vehicleType, @NonNull String make);
    void gotoInsuranceLoadingFailed(String errorMessage);
    void showSnackBarMessage(@Nullable View anchor, String message);
    void restartInsuranceFlow();
}
