/*
 * Supplies the one navigation action out of the session screen: an action id with no arguments,
 * wrapped so a NavController can navigate with it.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.session;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sydadex.alphaguide.R;

public class SmartRechargeSessionFragmentDirections {
  private SmartRechargeSessionFragmentDirections() {
  }

  @NonNull
  public static NavDirections navigateBackToFeatureList() {
    return new ActionOnlyNavDirections(R.id.navigateBackToFeatureList);
  }
}
