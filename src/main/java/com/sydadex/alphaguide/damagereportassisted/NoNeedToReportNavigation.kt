/*
 * Wires a route with one path argument that names a GoodNewsPage constant. The navigate helper
 * puts the enum name into the placeholder, and the graph entry reads it back and converts it with
 * valueOf before it shows the screen.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.annotation.VisibleForTesting
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

@VisibleForTesting
const val NO_NEED_TO_REPORT_TYPE_ARG = "noNeedToReportType"
private const val NO_NEED_TO_REPORT_ROUTE = "no_need_to_report/{${NO_NEED_TO_REPORT_TYPE_ARG}}"

/**
 * Puts goodNewsType.name in place of the braced placeholder, so a constant named A gives the path
 * "no_need_to_report/A".
 */
fun NavController.navigateToNoNeedToReport(goodNewsType: GoodNewsPage) =
    navigate(NO_NEED_TO_REPORT_ROUTE.replace("{${NO_NEED_TO_REPORT_TYPE_ARG}}", goodNewsType.name))

fun NavGraphBuilder.noNeedToReportScreen(
    backAction: () -> Unit,
    closeAction: () -> Unit,
    roadsideAssistanceAction: () -> Unit,
    repairCenterAction: (String) -> Unit
) {
    // The argument is read as a string. Any value that is not a GoodNewsPage constant name makes
    // valueOf throw IllegalArgumentException, and so does the empty string that orEmpty gives when
    // the argument is missing.
    composable(
        route = NO_NEED_TO_REPORT_ROUTE,
        arguments = listOf(
            navArgument(NO_NEED_TO_REPORT_TYPE_ARG) { type = NavType.StringType }
        )
    ) { navBackStackEntry ->
        val goodNewsType = GoodNewsPage.valueOf(
            navBackStackEntry.arguments?.getString(NO_NEED_TO_REPORT_TYPE_ARG).orEmpty()
        )
        DamageReportNoNeedToReportScreen(
            reportType = goodNewsType,
            closeAction = closeAction,
            backAction = backAction,
            repairCenterAction = repairCenterAction,
            roadsideAssistanceAction = roadsideAssistanceAction
        )
    }
}
