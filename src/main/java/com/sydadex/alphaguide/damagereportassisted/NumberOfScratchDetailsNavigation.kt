/*
 * Provides a route with no arguments for the scratch details screen. The NavController extension
 * pushes the route, and the graph builder extension shows NumberOfScratchDetailsScreen with the
 * caller's four callbacks.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val NUMBER_OF_SCRATCH_DETAILS_ROUTE = "damage_number_of_scratch_details"

fun NavController.navigateToNumberOfScratchDetails() =
    navigate(NUMBER_OF_SCRATCH_DETAILS_ROUTE)

fun NavGraphBuilder.damageReportNumberOfScratchDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueToReportAction: () -> Unit,
    needMoreScratchDetails: () -> Unit
) {
    // The callbacks are passed on by name, so the screen alone decides which button triggers each
    // one.
    composable(NUMBER_OF_SCRATCH_DETAILS_ROUTE) {
        NumberOfScratchDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = continueToReportAction,
            needMoreScratchDetails = needMoreScratchDetails
        )
    }
}
