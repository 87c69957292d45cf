/*
 * Offers a single direction, navigateToHome, as an action with no arguments; only the companion is
 * used.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class ConnectContractFragmentDirections private constructor() {
  companion object {
    fun navigateToHome(): NavDirections = ActionOnlyNavDirections(R.id.navigateToHome)
  }
}
