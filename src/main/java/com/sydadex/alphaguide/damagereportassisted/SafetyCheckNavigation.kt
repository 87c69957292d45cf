/*
 * Registers the safety check screen under one route constant, and adds a NavController extension
 * that navigates to that same constant.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

const val safetyCheckRoute = "safety_check"

fun NavController.navigateToSafetyCheck() {
    navigate(safetyCheckRoute)
}

fun NavGraphBuilder.damageReportSafetyCheckScreen(
    closeAction: () -> Unit,
    damageTypeAction: () -> Unit,
    roadsideAssistanceAction: () -> Unit
) {
    composable(route = safetyCheckRoute) {
        // Arguments go by position, in a different order from this builder's parameters, so they
        // must follow the parameter order of DamageReportSafetyCheck.
        DamageReportSafetyCheck(
            closeAction,
            roadsideAssistanceAction,
            damageTypeAction)
    }
}
