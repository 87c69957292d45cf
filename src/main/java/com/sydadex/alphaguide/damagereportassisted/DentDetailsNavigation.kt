/*
 * Adds the dent-details screen to a navigation graph under one private route, with a helper to
 * navigate there.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val DENT_DETAILS_ROUTE = "damage_dent_details"

fun NavController.navigateToDentDetails() {
    navigate(DENT_DETAILS_ROUTE)
}

fun NavGraphBuilder.damageReportDentDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    noNeedToReportAction: () -> Unit,
    continueAction: () -> Unit,
) {
    // Navigating to this route fails unless this builder ran while the graph was built.
    composable(DENT_DETAILS_ROUTE) {
        DentDetailsScreen(
            backAction = backAction,
            closeAction = closeAction,
            noNeedToReportAction = noNeedToReportAction,
            continueAction = continueAction,
        )
    }
}
