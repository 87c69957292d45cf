/*
 * Two composables show a full-screen video dialog for car delivery, one for the registered state
 * and one for the delivered state. Each first hands its analytics key to
 * RegisterComposeScreenTracking and then forwards every argument unchanged to
 * AlphabetFullScreenVideo, so the two differ only in that key.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenVideo

@Composable
fun ShowCarDeliveryRegisteredDialog(
    title: String,
    body: String,
    buttonText: String,
    backgroundVideoUrl: Int,
    topIcon: Int,
    dimValue: Float,
    closeAction: () -> Unit,
    buttonAction: () -> Unit,
) {
    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.CarDelivery.cardeliveryRegisteredNotificationViewOpened)
    // backgroundVideoUrl holds an Int resource id, not a URL string, and is passed on as
    // backgroundResUrl.
    AlphabetFullScreenVideo(
        title = title,
        body = body,
        buttonText = buttonText,
        backgroundResUrl = backgroundVideoUrl,
        topIcon = topIcon,
        dimValue = dimValue,
        closeAction = closeAction,
        buttonAction = buttonAction
    )
}

@Composable
fun ShowCarDeliveryDeliveredDialog(
    title: String,
    body: String,
    buttonText: String,
    backgroundVideoUrl: Int,
    topIcon: Int,
    dimValue: Float,
    closeAction: () -> Unit,
    buttonAction: () -> Unit,
) {
    // Only this analytics key differs from the registered dialog; the rest of the body is the same
    // call.
    RegisterComposeScreenTracking(AnalyticsKeys.Home.CarDelivery.cardeliveryDeliveredNotificationViewOpened)
    AlphabetFullScreenVideo(
        title = title,
        body = body,
        buttonText = buttonText,
        backgroundResUrl = backgroundVideoUrl,
        topIcon = topIcon,
        dimValue = dimValue,
        closeAction = closeAction,
        buttonAction = buttonAction
    )
}
