package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryFullScreenViewData
import com.sydadex.alphaguide.cardelivery.view.ShowCarDeliveryDeliveredDialog
import com.sydadex.alphaguide.cardelivery.view.ShowCarDeliveryRegisteredDialog
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_coral_blue_40_percent
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals
import kotlinx.coroutines.launch

// Bottom bar of the features screen, which shows the car delivery dialogs and snackbars
// according to the upcoming contract status. The status is marked as handled afterwards.
@Composable
internal fun FeatureContentBottomBar(
    viewState: CarDeliveryViewModel.FeatureScreenViewState,
    isSelectContractInAccount: Boolean,
    carDeliveryRegisteredViewData: CarDeliveryFullScreenViewData,
    carDeliveryDeliveredViewData: CarDeliveryDeliveredViewData,
    showUpdateTransparencyBottomSheet: () -> Unit,
    markStatusAsHandled: () -> Unit,
    openCarDelivery: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // With no upcoming contract nothing is shown and markStatusAsHandled is not called, so the
    // status flags stay as they are.
    viewState.upcomingContractModel?.let {
        // The scope is tied to this block rather than to either LaunchedEffect, so a snackbar
        // keeps showing after its branch leaves composition and is cancelled only when
        // upcomingContractModel becomes null.
        val scope = rememberCoroutineScope()
        when (it.status) {
            UpcomingContractModel.Status.REGISTERED -> {
                // The initial value is read only on first composition; a later change to
                // hasRegisteredScreenShown does not reopen or close the dialog, and only the two
                // dialog actions set it to false.
                var showFullScreenRegisteredDialog by remember {
                    mutableStateOf(!viewState.hasRegisteredScreenShown)
                }
                if (showFullScreenRegisteredDialog) {
                    // This runs during composition, so it is called again on every recomposition
                    // while the dialog is visible.
                    carDeliveryRegisteredViewData.setViewShown()
                    AlphabetTheme(true) {
                        ShowCarDeliveryRegisteredDialog(
                            title = stringResource(carDeliveryRegisteredViewData.titleRes),
                            description = stringResource(carDeliveryRegisteredViewData.bodyRes),
                            buttonPrimaryTitle = stringResource(carDeliveryRegisteredViewData.buttonTextRes),
                            videoUrl = carDeliveryRegisteredViewData.backgroundVideoUrl,
                            backgroundIcon = carDeliveryRegisteredViewData.topIcon,
                            dimValue = carDeliveryRegisteredViewData.dimValue,
                            closeAction = {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryRegisteredNotificationXcloseClicked)
                                showFullScreenRegisteredDialog = false
                                carDeliveryRegisteredViewData.closeAction.invoke()
                            },
                            buttonAction = {
                                addAnalyticsForCarDeliveryRegisteredNotificationActionButton()
                                showFullScreenRegisteredDialog = false
                                carDeliveryRegisteredViewData.buttonAction.invoke()
                            }
                        )
                    }
                }
            }

            // Both statuses share the same update snackbar, whose action opens the transparency
            // bottom sheet.
            UpcomingContractModel.Status.AVAILABLE_FOR_CAR_COLLECTION,
            UpcomingContractModel.Status.IN_DELIVERY -> {
                if (viewState.isNewStatusReceived) {
                    val alphaSnackbarVisuals = AlphabetSnackbarVisuals(
                        message = stringResource(R.string.car_delivery_snackbar_update_text),
                        actionLabel = stringResource(R.string.snackbar_contract_connected_button),
                        containerColor = AlphaTheme.colors.onPrimary,
                        action = {
                            showUpdateTransparencyBottomSheet.invoke()
                            snackbarHostState.currentSnackbarData?.dismiss()
                        },
                    )
                    // Keyed on Unit, so the snackbar is requested once while this branch stays
                    // composed, not on each recomposition.
                    LaunchedEffect(Unit) {
                        scope.launch {
                            // showSnackbar suspends until the snackbar is dismissed or times out.
                            snackbarHostState.showSnackbar(alphaSnackbarVisuals)
                        }
                    }
                }
            }

            // Same rule as the registered dialog: visibility starts from hasDeliveredScreenShown
            // and is cleared only by the dialog actions.
            UpcomingContractModel.Status.DELIVERED -> {
                var showFullScreenDeliveredDialog by remember {
                    mutableStateOf(!viewState.hasDeliveredScreenShown)
                }
                if (showFullScreenDeliveredDialog) {
                    // Called on every composition of the visible dialog.
                    carDeliveryDeliveredViewData.setViewShown()
                    AlphabetTheme(true) {
                        ShowCarDeliveryDeliveredDialog(
                            title = stringResource(carDeliveryDeliveredViewData.titleRes),
                            description = stringResource(carDeliveryDeliveredViewData.bodyRes),
                            buttonPrimaryTitle = stringResource(carDeliveryDeliveredViewData.buttonTextRes),
                            videoUrl = carDeliveryDeliveredViewData.backgroundVideoUrl,
                            backgroundIcon = carDeliveryDeliveredViewData.topIcon,
                            dimValue = carDeliveryDeliveredViewData.dimValue,
                            closeAction = {
                                AnalyticsModule.analyticsDelegate.trackEvent( AnalyticsKeys.Home.CarDelivery.cardeliveryDeliveredNotificationXcloseClicked )
                                showFullScreenDeliveredDialog = false
                                carDeliveryDeliveredViewData.closeAction.invoke()
                            },
                            buttonAction = {
                                AnalyticsModule.analyticsDelegate.trackEvent( AnalyticsKeys.Home.CarDelivery.cardeliveryDeliveredNotificationContractButtonClicked )
                                showFullScreenDeliveredDialog = false
                                carDeliveryDeliveredViewData.buttonAction.invoke()
                            }
                        )
                    }
                } else {
                    // The delivered snackbar appears only when the full-screen dialog is not
                    // showing, so the dialog takes precedence.
                    if (viewState.isNewStatusReceived) {
                        // With Indefinite duration it stays until the close icon or the action
                        // dismisses it; the message depends on whether a contract is selected in
                        // the account.
                        val alphaSnackbarVisuals =
                            AlphabetSnackbarVisuals(
                                message = stringResource(
                                    if (isSelectContractInAccount) R.string.car_delivery_snackbar_delivered_state_text
                                    else R.string.car_delivery_snackbar_delivered_no_contract_state_text
                                ),
                                actionLabel = stringResource(R.string.snackbar_contract_link_button),
                                duration = SnackbarDuration.Indefinite,
                                containerColor = alpha_coral_blue_40_percent,
                                iconResources = R.drawable.ic_close_coral_blue,
                                iconOnClick = { snackbarHostState.currentSnackbarData?.dismiss() },
                                action = {
                                    openCarDelivery.invoke()
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                },
                            )
                        // Runs once per entry into this branch; the coroutine lives in the outer
                        // scope.
                        LaunchedEffect(Unit) {
                            scope.launch {
                                snackbarHostState.showSnackbar(
                                    alphaSnackbarVisuals
                                )
                            }
                        }
                    }
                }
            }
        }
        // Called from composition on every pass through this block, and only after the branches
        // above have read hasRegisteredScreenShown, hasDeliveredScreenShown and
        // isNewStatusReceived.
        markStatusAsHandled.invoke()
    }
}
