/*
 * Wraps the scanner-to-success navigation action id in an argument-free NavDirections, which
 * callers can only get through the companion function.
 */
package com.sydadex.alphaguide.smartrecharge.ui.qrscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class SmartRechargeQrScannerFragmentDirections private constructor() {
  companion object {
    fun navigateToSmartRechargeSuccessScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToSmartRechargeSuccessScreen)
  }
}
