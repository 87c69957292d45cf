/*
 * Supplies the one navigation action out of the QR scanner screen: an ActionOnlyNavDirections
 * carrying the action id and no arguments.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.qrscanner;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.sydadex.alphaguide.R;

public class SmartRechargeQrScannerFragmentDirections {
  private SmartRechargeQrScannerFragmentDirections() {
  }

  @NonNull
  public static NavDirections navigateToSmartRechargeSuccessScreen() {
    return new ActionOnlyNavDirections(R.id.navigateToSmartRechargeSuccessScreen);
  }
}
