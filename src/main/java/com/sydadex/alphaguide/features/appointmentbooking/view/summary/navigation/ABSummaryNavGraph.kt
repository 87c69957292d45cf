/*
 * Hosts the booking summary flow as a Compose navigation graph inside a screen that an XML
 * navigation graph drives. Each route renders one screen and passes it the same view model and
 * booking state, so edits made on one screen are visible on the next. Moving forward goes through
 * NavigationActions on the inner controller, stepping back uses navigateUp, and leaving the flow
 * pops the outer xmlNavController instead.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.navigation

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose.ABEditCarInfoScreen
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose.ABEditPersonalInfoScreen
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose.ABSummaryDetailsScreen
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose.ABSuccessScreen

/**
 * Two controllers are in play: navController owns the four string routes below, while
 * xmlNavController belongs to the enclosing graph. actions is remembered per navController, so it
 * is rebuilt only when a different controller is passed.
 */
@Composable
fun ABSummaryNavGraph(
    viewModel: ABSummaryViewModel,
    modifier: Modifier = Modifier,
    startDestination: String = "edit_car_info_screen",
    navController: NavHostController = rememberNavController(),
    xmlNavController: NavController,
    actions: NavigationActions = remember(navController) { NavigationActions(navController) },
    owner: LifecycleOwner,
    bookingViewState: ViewStateBookingStatus,
) {
    // navigationBarsPadding is added on top of the caller's modifier, which keeps content clear of
    // the system navigation bar.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier.navigationBarsPadding()
    ) {
        // Back here leaves the Compose graph entirely, because with the default start route
        // nothing sits beneath this entry in navController.
        composable("edit_car_info_screen") {
            ABEditCarInfoScreen(
                viewModel,
                actions::navigateToEditPersonalInfoScreen,
                // Pops the hosting XML navigation graph back to a fixed destination id
                { xmlNavController.popBackStack(com.sydadex.alphaguide.features.appointmentbooking.R.id.appointmentBookingFindSlot, false) },
                bookingViewState
            )
        }
        composable("edit_personal_info_screen") {
            ABEditPersonalInfoScreen(
                viewModel,
                actions::navigateToSummaryDetailsScreen,
                navController::navigateUp,
                bookingViewState
            )
        }
        // Gets no forward callback, only navigateUp to the previous entry.
        composable("summary_details_screen") {
            ABSummaryDetailsScreen(
                viewModel,
                navController::navigateUp,
                bookingViewState
            )
        }
        // Passing false keeps the target destination on the stack, so the user lands on it rather
        // than past it.
        composable("success_screen") {
            ABSuccessScreen(
                // Pops the hosting XML navigation graph back to a fixed destination id
                { xmlNavController.popBackStack(com.sydadex.alphaguide.features.appointmentbooking.R.id.appointment_booking_fragment, false) },
                bookingViewState,
                owner
            )
        }
    }
}
