/*
 * Hosts the maintenance list and detail screens in one Compose NavHost. Both screens get the same
 * view model instance, so the detail screen reads data that the list load already stored. The list
 * screen gets the close action and a callback that opens the detail route. The detail screen gets
 * the back action.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.detail.MaintenanceInfoDetailScreen
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.MaintenanceInfoListScreen

@Composable
fun MaintenanceInfoNavGraph(
    viewModel: MaintenanceInfoMainViewModel,
    modifier: Modifier = Modifier,
    startDestination: String = "maintenance_info_list",
    navController: NavHostController = rememberNavController(),
    backAction: () -> Unit,
    closeAction: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        composable("maintenance_info_list") {
            MaintenanceInfoListScreen(
                viewModel,
                closeAction,
                {
                    // Pushes the detail route on top of the list, keeping the list on the back
                    // stack.
                    navController.navigate("maintenance_info_detail")
                }
            )
        }
        composable("maintenance_info_detail") {
            // Back here calls the caller's backAction rather than popping the nav controller.
            MaintenanceInfoDetailScreen(
                viewModel,
                backAction
            )
        }
    }
}
