/*
 * Provides a route with no arguments for the body-parts details screen. The NavController
 * extension pushes it, and the graph builder extension maps it to NumberOfBodyPartsDetailsScreen
 * and passes the four callbacks on unchanged.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val NUMBER_OF_BODY_PARTS_DETAILS_ROUTE = "damage_number_of_body_parts_details"

fun NavController.navigateToNumberOfBodyPartsDetails() =
    navigate(NUMBER_OF_BODY_PARTS_DETAILS_ROUTE)

fun NavGraphBuilder.damageReportNumberOfBodyPartsDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueToReportAction: () -> Unit,
    needMoreScratchDetails: () -> Unit
) {
    // The callbacks are captured once, when the graph is built, and are not supplied again on each
    // navigation.
    composable(NUMBER_OF_BODY_PARTS_DETAILS_ROUTE) {
        NumberOfBodyPartsDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = continueToReportAction,
            needMoreScratchDetails = needMoreScratchDetails
        )
    }
}
