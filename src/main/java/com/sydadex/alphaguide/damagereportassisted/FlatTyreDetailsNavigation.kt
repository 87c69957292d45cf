/*
 * Adds the flat tyre details destination to a navigation graph and gives NavController a call that
 * opens it; both use the "flat_tyre_details" route, which must match in both places.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToFlatTyreDetails() =
    this.navigate(route = "flat_tyre_details")

fun NavGraphBuilder.damageReportFlatTyreDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueReportAction: () -> Unit,
    noNeedToReportAction: () -> Unit
) {
    // The four callbacks go to the screen unchanged, so whoever builds the graph decides what each
    // one does.
    composable(route = "flat_tyre_details") {
        FlatTyreDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueReportAction = continueReportAction,
            noNeedToReportAction = noNeedToReportAction
        )
    }
}
