/*
 * Registers and shows the purchase-car has-enquiry destination. The two navigation extensions
 * share one route string. The composable collects the view model's state and draws the
 * submit-success content only once loading has finished.
 */
package com.sydadex.alphaguide.endofterm.purchase

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

/**
 * This route must match the one given to composable below, or navigation finds no destination.
 */
fun NavController.navigateToPurchaseCarHasEnquiryScreen() = navigate("end_of_term_purchase_car_has_enquiry_screen")

fun NavGraphBuilder.purchaseCarHasEnquiryScreen(
    onClose: () -> Unit,
    onNewEnquiry: () -> Unit
) {
    composable("end_of_term_purchase_car_has_enquiry_screen") {
        PurchaseCarHasEnquiryScreen(
            onClose = onClose,
            onNewEnquiry = onNewEnquiry
        )
    }
}

/**
 * If no model is passed in, the view model is resolved through Koin.
 */
@Composable
fun PurchaseCarHasEnquiryScreen(
    model: PurchaseCarHasEnquiryViewModel = koinViewModel(),
    onClose: () -> Unit,
    onNewEnquiry: () -> Unit
) {
    AlphabetTheme(true) {
        TransparentStatusBar(rememberSystemUiController(), false)

        val viewData by model.viewData.collectAsState()
        Log.d("isLoading",viewData.isLoading.toString())
        // While isLoading is true nothing is drawn inside the theme, so the screen stays blank
        // until the enquiry lookup emits.
        if (!viewData.isLoading) {
            PurchaseCarSubmitSuccessScreenContent(
                viewData,
                onClose,
                onNewEnquiry
            )
        }
    }
}
