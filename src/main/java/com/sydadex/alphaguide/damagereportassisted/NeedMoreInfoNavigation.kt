/*
 * Registers a fixed route with no arguments for the need-more-info screen and gives a
 * NavController shortcut to reach it. Both functions use the same private route string, so
 * changing it keeps them matched.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val NEED_MORE_INFO_ROUTE = "need_more_info"

fun NavController.navigateToNeedMoreInfo() =
    navigate(NEED_MORE_INFO_ROUTE)

fun NavGraphBuilder.damageReportNeedMoreInfoScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueAction: () -> Unit
) {
    composable(NEED_MORE_INFO_ROUTE) {
        DamageReportMoreInfoScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueAction = continueAction
        )
    }
}
