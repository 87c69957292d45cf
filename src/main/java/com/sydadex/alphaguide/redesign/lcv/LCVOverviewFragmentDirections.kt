/*
 * Builds navigation directions for the overview. overviewToVerification returns the
 * overview_to_verification action with no arguments.
 */
package com.sydadex.alphaguide.redesign.lcv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class LCVOverviewFragmentDirections private constructor() {
    companion object {
        fun overviewToVerification(): NavDirections = ActionOnlyNavDirections(R.id.overview_to_verification)
    }
}
