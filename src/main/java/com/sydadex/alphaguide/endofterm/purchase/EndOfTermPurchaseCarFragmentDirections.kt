/*
 * Supplies the argument-free navigation action from the purchase-car screen to the date screen;
 * the private constructor leaves the companion as the only way in.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class EndOfTermPurchaseCarFragmentDirections private constructor() {
    companion object {
        fun navigateToDateFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToDateFragment)
    }
}
