/*
 * Builds a Compose navigation host with one home destination whose callbacks hand control back to
 * the enclosing fragment navigation. Back pops the fragment stack, and the two other actions open
 * separate fragment nav graphs with a slide. Screens inside this host use navController, while
 * moves between fragments go through fragmentNavController.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.navigateWithSlide

@Composable
fun ABNLNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "",
    fragmentNavController: NavController,
    navController: NavHostController = rememberNavController()
) {

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier.navigationBarsPadding(),
    ) {

        // This route must equal the startDestination the caller passes;
        // AppointmentBookingNLFragment passes exactly this string.
        composable(
            "ab_nl_home_destination"
        ) {
            ABNLHomeScreen(
                onBack = fragmentNavController::navigateUp,
                navigateToMaintenance = {
                    fragmentNavController.navigateWithSlide(R.id.maintenance_nav_graph)
                },
                navigateToTyreInfo = {
                    fragmentNavController.navigateWithSlide(R.id.tyre_info_nav_graph)
                }
            )
        }

    }
}
