/*
 * Wraps the success-to-home navigation action id in an argument-free NavDirections used by the
 * success screen's callback.
 */
package com.sydadex.alphaguide.smartrecharge.ui.qrscanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class SmartRechargeSuccessFragmentDirections private constructor() {
  companion object {
    fun navigateToHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.navigateToHomeScreen)
  }
}
