/*
 * Supplies the two argument-free navigation actions out of the verification screen. One leads to
 * the success screen and is used after compiling. The other leads to the overview screen.
 */
package com.sydadex.alphaguide.redesign.lcv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class LCVVerificationFragmentDirections private constructor() {
  companion object {
    public fun verificationToSuccess(): NavDirections =
        ActionOnlyNavDirections(R.id.verification_to_success)

    public fun verificationToOverview(): NavDirections =
        ActionOnlyNavDirections(R.id.verification_to_overview)
  }
}
