/*
 * Binds the scratch size details screen to one route constant in the navigation graph, and adds a
 * NavController extension that navigates to that route. The graph entry must be registered before
 * navigating, or the route will not resolve.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

const val scratchSizeDetailsRoute = "damage_scratch_size_details"

fun NavController.navigateToScratchSizeDetails() {
    navigate(route = scratchSizeDetailsRoute)
}

fun NavGraphBuilder.damageReportScratchSizeDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueToReportAction: () -> Unit,
    needMoreScratchDetails: () -> Unit,
) {
    composable(route = scratchSizeDetailsRoute) {
        // Named arguments tie each callback to its matching parameter.
        ScratchSizeDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = continueToReportAction,
            needMoreScratchDetails = needMoreScratchDetails
        )
    }
}
