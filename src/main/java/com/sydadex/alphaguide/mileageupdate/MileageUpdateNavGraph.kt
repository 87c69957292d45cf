/*
 * Declares the flow's two-destination navigation host, which starts on the last-read screen unless
 * another route is passed. Leaving the flow through back or close is left to the caller.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun MileageUpdateNavGraph(
    viewModel: MileageUpdateLastReadScreenViewModel,
    modifier: Modifier = Modifier,
    route: String = "mileage_update_last_read_value_screen",
    controller: NavHostController = rememberNavController(),
    backAction: () -> Unit,
    closeAction: () -> Unit,
) {
    NavHost(
        navController = controller,
        startDestination = route,
        modifier = modifier
    ) {
        // When this screen completes, the trailing lambda moves the inner controller to the
        // success screen.
        mileageUpdateLastReadScreen(viewModel, backAction) {
            controller.navigateToMileageUpdateSuccessScreen()
        }
        mileageUpdateReportSuccessScreen(viewModel, closeAction)
    }
}
