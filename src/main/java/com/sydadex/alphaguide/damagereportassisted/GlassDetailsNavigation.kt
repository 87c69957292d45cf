/*
 * Registers the glass details screen under the "damage_report_glass_details" route and lets a
 * NavController go there; both route strings must stay identical.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToGlassDetails() = this.navigate(route = "damage_report_glass_details")

fun NavGraphBuilder.damageReportGlassDetailsScreen(closeAction: () -> Unit, backAction: () -> Unit, continueReportAction: () -> Unit, noNeedToReportAction: () -> Unit) {
    // The callbacks are handed straight to the screen, so whoever builds the graph decides what
    // each one does.
    composable(route = "damage_report_glass_details") {
        GlassDetailsScreen(closeAction = closeAction, backAction = backAction, continueReportAction = continueReportAction, noNeedToReportAction = noNeedToReportAction)
    }
}
