/*
 * Registers the mileage-report success destination in a navigation graph and gives NavController a
 * shortcut to reach it. Both use the route constant declared at the end. The graph entry hides the
 * soft keyboard before showing the success screen.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToMileageUpdateSuccessScreen() {
    navigate(MileageUpdateReportSuccessRoute)
}

fun NavGraphBuilder.mileageUpdateReportSuccessScreen(
    viewModel: MileageUpdateLastReadScreenViewModel,
    onCloseAction: () -> Unit
) {
    composable(MileageUpdateReportSuccessRoute) {
        val keyboardController = LocalSoftwareKeyboardController.current
        // The controller can be null, so the hide call is skipped when none is available.
        keyboardController?.hide()

        MileageUpdateReportSuccessScreen(
            viewModel = viewModel,
            closeAction = onCloseAction
        )
    }
}

const val MileageUpdateReportSuccessRoute: String = "mileage_update_report_submit_screen"
