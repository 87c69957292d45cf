package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus
import java.util.logging.Logger

private fun onCarDeliveryToastViewButtonClick(
    onAction: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // The click is tracked before the action runs, so it is recorded even if the action throws.
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastNotificationViewButtonClicked)
    onAction()
    // Dismisses only after the action has run; if no snackbar is showing, the safe call makes this
    // a no-op.
    snackbarHostState.currentSnackbarData?.dismiss()
}

private fun onCarDeliveryContractLinkClick(
    onAction: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // Shares the public helper below, so both paths report the same contract-link event key.
    addAnalyticsForCarDeliverySnackbarContractLinkAction()
    onAction()
    snackbarHostState.currentSnackbarData?.dismiss()
}

private fun onCarDeliveryDeliveredCloseClick(
    snackbarHostState: SnackbarHostState,
) {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastDeliveredNotificationXcloseClicked)
    snackbarHostState.currentSnackbarData?.dismiss()
}

fun addAnalyticsForCarDeliverySnackbarContractLinkAction() {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryToastDeliveredNotificationContractLinkButtonClicked)
}

fun addAnalyticsForCarDeliveryRegisteredNotificationActionButton() {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryRegisteredNotificationDeliverystatusButtonClicked)
}

private fun onGetStartedItemClick(onClick: (Int) -> Unit, index: Int) {
    onClick(index)
}

private fun onInAppServiceBlockItemClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceMenuItemClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceRowClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceRowActionClick(
    onClick: (Int) -> Unit,
    index: Int
) = onClick(index)

private fun onInAppServiceItemClick(
    status: FeatureWithStatus,
    onClick: (Int) -> Unit
) {
    // The event is keyed by the feature type's name.
    AnalyticsModule.analyticsDelegate.trackEvent(
        AnalyticsKeys.Home.Screen.pressedFeature(
            status.featureType.name
        )
    )
    // Passes the feature's destination rather than a list index to the same Int callback type the
    // index handlers use.
    onClick(status.featureType.destination)
}

// The preview body was removed by the shrinker; calling it only reports the missing method.
@Preview
@Composable
fun FeatureScreenPreview() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.redesign.features.compose.FeaturesScreenKt: void FeatureScreenPreview(androidx.compose.runtime.Composer,int)")
    // Logs at severe level and then always throws, so this preview never renders.
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.redesign.features.compose.FeaturesScreenKt: void FeatureScreenPreview(androidx.compose.runtime.Composer,int)")
}
