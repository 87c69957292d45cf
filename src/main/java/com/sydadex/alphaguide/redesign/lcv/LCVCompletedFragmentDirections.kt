/*
 * Navigation directions for the completed screen: each factory returns an argument-free action
 * leading to the overview or the intro screen.
 */
package com.sydadex.alphaguide.redesign.lcv

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class LCVCompletedFragmentDirections private constructor() {
    companion object {
        fun completedToOverview(): NavDirections {
            return ActionOnlyNavDirections(R.id.completed_to_overview)
        }

        fun completedToIntro(): NavDirections {
            return ActionOnlyNavDirections(R.id.completed_to_intro)
        }
    }
}
