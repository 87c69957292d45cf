/*
 * Builds navigation requests from the smart pay overview: one to the fuel card screen carrying a
 * hide-remove-button flag, and one to exit with no arguments.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class SmartPayFragmentOverviewDirections private constructor() {
  data class NavigateToFuelCard(
    val shouldHideRemoveButton: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.navigateToFuelCard

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, and this key must match the argument name the
        // destination reads.
        result.putBoolean("shouldHideRemoveButton", this.shouldHideRemoveButton)
        return result
      }
  }

  companion object {
    public fun navigateToFuelCard(shouldHideRemoveButton: Boolean = false): NavDirections =
        NavigateToFuelCard(shouldHideRemoveButton)

    public fun exit(): NavDirections = ActionOnlyNavDirections(R.id.exit)
  }
}
