/*
 * Hosts the roadside assistance flow as a Compose navigation graph with string routes, one
 * destination per screen. A single SharedViewModel instance is handed to most screens, so the
 * location, incident and contact data entered on earlier steps stay available to later ones.
 * Forward moves go through NavigationActions, back buttons pop the back stack, and every close
 * button calls the caller's onCloseAction. The request status screens (sending, created, in
 * progress, completed, error) get no forward or back callbacks here, only a close action.
 */
package com.sydadex.alphaguide.features.roadsideassistance.navigation

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.incident.IncidentScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.location.EditLocationScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.location.LocationScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.CompletedScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.CreatedScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.ErrorScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.LoadingScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.TrackerScreen
import com.sydadex.alphaguide.features.roadsideassistance.screens.start.StartScreen

/**
 * The caller supplies only the view model and close handler; the controller and actions default to
 * ones created and remembered inside this composition.
 */
@Composable
fun RoadsideAssistanceNavGraph(
    viewModel: SharedViewModel,
    modifier: Modifier = Modifier,
    startDestination: String = "start",
    navController: NavHostController = rememberNavController(),
    actions: NavigationActions = remember(navController) {
        // Keyed on navController, so a new NavigationActions is built only when a different
        // controller is passed in.
        NavigationActions(navController)
    },
    onCloseAction: () -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier.navigationBarsPadding(),
    ) {
        // This route string must match startDestination, whose default is "start"; a different
        // value opens the flow at another step.
        composable("start") {
            StartScreen(
                onNext = { actions.navigateToLocationScreen() },
                onClose = { onCloseAction() },
            )
        }
        composable("request_location") {
            LocationScreen(
                viewModel = viewModel,
                onNext = { actions.navigateToIncidentCategoryScreen() },
                onBack = { navController.popBackStack() },
                onClose = { onCloseAction() },
                onEditLocation = { actions.navigateToEditLocationScreen() },
            )
        }
        composable("request_edit_location") {
            EditLocationScreen(
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
            )
        }
        composable("request_incident_category") {
            IncidentScreen(
                viewModel = viewModel,
                onNext = { actions.navigateToContactDetailsScreen() },
                onBack = { navController.popBackStack() },
                onClose = { onCloseAction() },
            )
        }
        composable("request_contact_details") {
            ContactDetailsScreen(
                viewModel = viewModel,
                onNext = { actions.navigateToSendingRequestScreen() },
                onBack = { navController.popBackStack() },
                onClose = { onCloseAction() },
            )
        }
        composable("sending") {
            LoadingScreen(onClose = { onCloseAction() })
        }
        composable("created") {
            CreatedScreen(viewModel = viewModel, onClose = { onCloseAction() })
        }
        composable("in_progress") {
            TrackerScreen(
                viewModel = viewModel,
                onClose = { onCloseAction() },
            )
        }
        composable("completed") {
            // This call sits in the composable body, so it runs on every recomposition of this
            // destination, not only on first entry.
            viewModel.stopPoll()
            CompletedScreen(viewModel = viewModel, onClose = { onCloseAction() })
        }
        composable("error") {
            // As with the completed route, stopPoll runs each time this destination recomposes,
            // before the error screen is drawn.
            viewModel.stopPoll()
            ErrorScreen(viewModel = viewModel, onClose = { onCloseAction() })
        }
    }
}
