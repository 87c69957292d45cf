/*
 * Records the car-delivered toast view event before showing the given visuals in the host. The
 * call then suspends until showSnackbar returns, meaning the snackbar was dismissed or its action
 * was performed.
 */
package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.material3.SnackbarHostState

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals

suspend fun showCarDeliveredToast(
    snackbarHostState: SnackbarHostState,
    visuals: AlphabetSnackbarVisuals
) {
    AnalyticsModule.analyticsDelegate.trackEvent(
        AnalyticsKeys.Home.CarDelivery.cardeliveryToastDeliveredNotificationViewOpened
    )
    snackbarHostState.showSnackbar(visuals = visuals)
}
