/*
 * Provides the NavDirections for the action navigateToPoiDetalsFragment, which carries no
 * arguments and is reached only through the companion object.
 */
package com.sydadex.alphaguide.endofterm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class EndOfTermReturnPointFragmentDirections private constructor() {
  companion object {
    fun navigateToPoiDetalsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateToPoiDetalsFragment)
  }
}
