/*
 * Registers the last-read mileage screen as a navigation destination and passes the same view
 * model and both callbacks to its composable.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.material.ExperimentalMaterialApi
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

@OptIn(ExperimentalMaterialApi::class)
fun NavGraphBuilder.mileageUpdateLastReadScreen(
    viewModel: MileageUpdateLastReadScreenViewModel,
    onBack: () -> Unit,
    navigateToSuccessScreen: () -> Unit
) {

    // Callers must navigate to this exact route string to reach the screen.
    composable(
        route = "mileage_update_last_read_value_screen"
    ) {
        MileageUpdateLastReadScreen(
            viewModel = viewModel,
            onBack = onBack,
            navigateToSuccessScreen = navigateToSuccessScreen,
        )
    }
}
