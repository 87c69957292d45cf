package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController

/**
 * Content of the purchase fragment's Scaffold: the inner graph starts on the enquiry already sent,
 * on come-back-later while the contract ends more than three months away, else on the form.
 */
@Composable
fun EndOfTermPurchaseCarScaffoldContent(
    fragment: EndOfTermPurchaseCarFragment,
    uiState: State<CarPurchaseNavigationViewState>
) {
    val state = uiState.value
    EndOfTermPurchaseNavGraph(
        startDestination = when {
            state.hasOngoingPurchaseRequest -> EndOfTermDirections.END_OF_TERM_PURCHASE_CAR_HAS_ENQUIRY_SCREEN
            !state.canUserMakeCarPurchaseRequest -> EndOfTermDirections.END_OF_TERM_PURCHASE_CAR_COME_BACK_LATER_SCREEN
            else -> EndOfTermDirections.END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_SCREEN
        },
        viewModel = fragment.viewModel,
        fragmentNavController = fragment.findNavController()
    )
}
