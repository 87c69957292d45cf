/*
 * Wraps a NavHostController so that each method sends the controller to one route from
 * Destinations, adding it to the back stack.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.navigation

import androidx.navigation.NavHostController

class NavigationActions(
    @JvmField val navController: NavHostController,
) {

    fun navigateToEditPersonalInfoScreen() {
        navController.navigate(Destinations.EDIT_PERSONAL_INFO_SCREEN)
    }
    fun navigateToSummaryDetailsScreen() {
        navController.navigate(Destinations.SUMMARY_DETAILS_SCREEN)
    }

}
