/*
 * Supplies the two argument-free navigation actions from the damage report dialog; each call wraps
 * a fixed action ID in an ActionOnlyNavDirections, which carries an empty argument Bundle.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ABDamageReportDialogFragmentDirections {
  private ABDamageReportDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections navigateToFeature() {
    return new ActionOnlyNavDirections(-2147352554);
  }

  @NonNull
  public static NavDirections navigateToDamageReport() {
    return new ActionOnlyNavDirections(-2147352555);
  }
}
