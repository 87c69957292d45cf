/*
 * Wraps a NavHostController so screens step through the request flow with one call per screen
 * instead of building routes themselves. The first four methods push a route onto the back stack,
 * and sending instead replaces the whole stack.
 */
package com.sydadex.alphaguide.features.roadsideassistance.navigation

import androidx.navigation.NavHostController
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations.REQUEST_CONTACT_DETAILS
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations.REQUEST_EDIT_LOCATION
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations.REQUEST_INCIDENT_CATEGORY
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations.REQUEST_LOCATION
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations.SENDING

/**
 * Must be the controller whose graph declares these routes, or navigate throws
 * IllegalArgumentException.
 */
class NavigationActions(private val navController: NavHostController) {

    /**
     * Pushes on top of the current entry without launchSingleTop, so calling it twice stacks two
     * copies of the location screen.
     */
    fun navigateToLocationScreen() {
        navController.navigate(REQUEST_LOCATION)
    }

    fun navigateToEditLocationScreen() {
        navController.navigate(REQUEST_EDIT_LOCATION)
    }

    fun navigateToIncidentCategoryScreen() {
        navController.navigate(REQUEST_INCIDENT_CATEGORY)
    }

    fun navigateToContactDetailsScreen() {
        navController.navigate(REQUEST_CONTACT_DETAILS)
    }

    /**
     * Afterwards SENDING is the only back stack entry.
     */
    fun navigateToSendingRequestScreen() {
        // Clear the whole back stack so the request flow can't be re-entered with back
        navController.navigate(SENDING) { popUpTo(0) { inclusive = true } }
    }
}
