/*
 * Provides the one action from this screen: navigation to the thank-you destination, with no
 * arguments.
 */
package com.sydadex.alphaguide.endofterm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class EndOfTermSendBookingFragmentDirections private constructor() {
  companion object {
    fun navigateToThankYouFragment(): NavDirections = ActionOnlyNavDirections(R.id.navigateToThankYouFragment)
  }
}
