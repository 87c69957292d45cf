/*
 * Supplies the argument-free NavDirections that lead from the success screen to the completed
 * screen.
 */
package com.sydadex.alphaguide.redesign.lcv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class LCVSuccessFragmentDirections private constructor() {
  companion object {
    public fun successToCompleted(): NavDirections =
        ActionOnlyNavDirections(R.id.success_to_completed)
  }
}
