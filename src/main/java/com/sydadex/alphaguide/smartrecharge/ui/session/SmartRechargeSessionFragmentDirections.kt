/*
 * Gives the session screen one action back to the feature list; ActionOnlyNavDirections carries
 * only that action id, no arguments.
 */
package com.sydadex.alphaguide.smartrecharge.ui.session

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class SmartRechargeSessionFragmentDirections private constructor() {
  companion object {
    fun navigateBackToFeatureList(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateBackToFeatureList)
  }
}
