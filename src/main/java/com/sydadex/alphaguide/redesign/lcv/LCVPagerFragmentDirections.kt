/*
 * Provides the two argument-free navigation actions the pager fragment uses; the private
 * constructor means callers use only the companion functions.
 */
package com.sydadex.alphaguide.redesign.lcv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class LCVPagerFragmentDirections private constructor() {
  companion object {
    fun introToCompleted(): NavDirections = ActionOnlyNavDirections(R.id.intro_to_completed)

    fun introToVerification(): NavDirections = ActionOnlyNavDirections(R.id.intro_to_verification)
  }
}
