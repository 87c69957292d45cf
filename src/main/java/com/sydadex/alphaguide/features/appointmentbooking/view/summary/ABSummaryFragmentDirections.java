/*
 * Supplies the summary screen's only outgoing navigation, an argument-free action back to home,
 * built from a fixed action id.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ABSummaryFragmentDirections {
  private ABSummaryFragmentDirections() {
  }

  @NonNull
  public static NavDirections navigateToHome() {
    return new ActionOnlyNavDirections(-2147352552);
  }
}
