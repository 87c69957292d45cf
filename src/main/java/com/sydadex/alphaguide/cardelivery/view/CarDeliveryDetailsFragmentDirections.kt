/*
 * Supplies navigation directions from the details screen. Each factory wraps one navigation action
 * id with no arguments, to be passed to a NavController.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R

class CarDeliveryDetailsFragmentDirections private constructor() {
    companion object {
        fun actionToAllStatus(): NavDirections = ActionOnlyNavDirections(R.id.action_to_all_status)
        fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.action_to_success)
    }
}
