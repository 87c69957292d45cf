/*
 * Sends the car-delivery toast view event, then shows the visuals through the host. The event goes
 * out before showSnackbar suspends, so it marks the request to show, not the display itself.
 */
package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.material3.SnackbarHostState

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals

suspend fun showCarDeliveryToast(
    snackbarHostState: SnackbarHostState,
    visuals: AlphabetSnackbarVisuals
) {
    AnalyticsModule.analyticsDelegate.trackEvent(
        AnalyticsKeys.Home.CarDelivery.cardeliveryToastNotificationViewOpened
    )
    snackbarHostState.showSnackbar(visuals = visuals)
}
