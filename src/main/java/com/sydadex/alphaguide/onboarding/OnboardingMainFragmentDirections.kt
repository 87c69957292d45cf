/*
 * Holds the navigation action that leads from onboarding to the home tab and carries one boolean
 * argument.
 */
package com.sydadex.alphaguide.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class OnboardingMainFragmentDirections private constructor() {
  data class ActionOnboardingMainFragmentToNavBarHome(
    public val isAutoContractConnected: Boolean,
  ) : NavDirections {
    /**
     * The destination is chosen by the resource id of this action.
     */
    public override val actionId: Int = R.id.action_onboarding_main_fragment_to_nav_bar_home

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on each read. Its key must match the argument name that the
        // destination declares.
        val result = Bundle()
        result.putBoolean("isAutoContractConnected", this.isAutoContractConnected)
        return result
      }
  }

  public companion object {
    /**
     * The result is typed as NavDirections, so callers do not depend on the data class.
     */
    public fun actionOnboardingMainFragmentToNavBarHome(isAutoContractConnected: Boolean):
        NavDirections = ActionOnboardingMainFragmentToNavBarHome(isAutoContractConnected)
  }
}
