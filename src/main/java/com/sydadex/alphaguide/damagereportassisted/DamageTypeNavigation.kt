/*
 * Registers the damage-type screen in a navigation graph under a fixed route, and lets callers
 * navigate to it. Both use the same private route string.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Kept private so only these two functions use the route, which keeps navigate and registration in
 * step.
 */
private const val DAMAGE_TYPE_ROUTE = "damage_type"

fun NavController.navigateToDamageType() {
    navigate(DAMAGE_TYPE_ROUTE)
}

fun NavGraphBuilder.damageReportDamageTypeScreen(
    closeAction: () -> Unit,
    viewModel: DamageReportAssistedViewModel,
    navigationAction: (type: DamageReportTypeAction) -> Unit,
    skipAction: () -> Unit,
    backAction: () -> Unit,
) {
    // Passes the shared view model and all callbacks straight through to the screen, with no logic
    // of its own.
    composable(DAMAGE_TYPE_ROUTE) {
        DamageReportTypeScreen(
            viewModel = viewModel,
            navigationAction = navigationAction,
            closeAction = closeAction,
            skipAction = skipAction,
            backAction = backAction,
        )
    }
}
