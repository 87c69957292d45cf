/*
 * Builds the Compose navigation graph for the end-of-term car purchase flow. The personal details
 * screen leads to the lease details screen, which passes a contract email on to the success
 * screen. Leaving the flow goes through the enclosing fragment's NavController, while steps inside
 * the flow use the local one.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

/**
 * Both form screens receive the same viewModel instance, so they share its state.
 */
@Composable
fun EndOfTermPurchaseNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "end_of_term_purchase_car_personal_details_screen",
    navController: NavHostController = rememberNavController(),
    viewModel: EndOfTermPurchaseViewModel,
    fragmentNavController: NavController
) {
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // As the default start screen, back here pops the fragment controller and leaves the whole
        // flow.
        purchaseCarPersonalDetailsScreen(
            viewModel = viewModel,
            onBack = {
                fragmentNavController.navigateUp()
            },
            onNext = {
                navController.navigateToPurchaseCarLeaseDetailsScreen()
            }
        )
        // The email given to onNext is forwarded as the success screen's argument.
        purchaseCarLeaseDetailsScreen(
            viewModel = viewModel,
            onBack = {
                navController.navigateUp()
            },
            onNext = { contractEmail ->
                navController.navigateToPurchaseCarSubmitSuccessScreen(contractEmail)
            }
        )
        purchaseCarSubmitSuccessScreen(
            onClose = {
                fragmentNavController.navigateUp()
            }
        )
        // Close exits through the fragment controller, while a new enquiry navigates within this
        // local graph.
        purchaseCarHasEnquiryScreen(
            onClose = {
                fragmentNavController.navigateUp()
            },
            onNewEnquiry = { navController.navigateToPurchaseCarScreen() }
        )
        purchaseCarComeBackLaterScreen(
            onBack = {
                fragmentNavController.navigateUp()
            }
        )
    }
}
