/*
 * Three composables for a features screen: a hero card, a tappable feature row and a bottom bar
 * that shows car-delivery dialogs and snackbars. All of them take resource ids and state as input
 * and send taps back out through the lambdas they are given; none of them changes the view state
 * directly. The bottom bar reads the upcoming contract status, picks at most one dialog or
 * snackbar per status, and then calls markStatusAsHandled while still composing. Whether a dialog
 * is showing is held in local remembered state, seeded from the view state's "already shown"
 * flags.
 */
package com.sydadex.alphaguide.redesign.features.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonSmallSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import com.sydadex.alphaguide.utils.MiscUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.draw.alpha
import com.sydadex.alphaguide.core.theme.alpha_main_btn
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDeliveredViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryFullScreenViewData
import com.sydadex.alphaguide.cardelivery.view.ShowCarDeliveryDeliveredDialog
import com.sydadex.alphaguide.cardelivery.view.ShowCarDeliveryRegisteredDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_coral_blue_40_percent
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackbarVisuals
import kotlinx.coroutines.launch

// Hero card with a background image, gradient, tag label, headers, description and an
// optional action button.
@Composable
internal fun FeatureSingleItem(
    modifier: Modifier,
    featureType: FeatureType?,
    @DrawableRes imageRes: Int,
    tagLabel: FeatureType.TagLabelRes?,
    @StringRes subHeaderRes: Int,
    @StringRes headerRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes btnTextRes: Int,
    buttonAction: HeroFeatureType.ButtonActionData?,
    gradientColors: List<Color>,
    extraTextArgs: Array<String>?,
    onExportRides: () -> Unit,
    onCallRoadAssistance: () -> Unit,
    onNavDestination: (Int) -> Unit,
    testTag: String,
) {
    // The 424dp box stacks its children in order: image, then gradient, then content. Each later
    // child draws over the earlier ones, so the gradient tints the photo and the text sits on top
    // of both.
    Box(
        modifier
            .fillMaxWidth()
            .height(424.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The image has a null content description, so accessibility services skip it. Crop fills
        // the whole box and trims whatever falls outside it.
        Image(
            painterResource(imageRes), null, Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // This is a full-size overlay that blends gradientColors from top to bottom over the
        // image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(gradientColors))
        )

        // The surface is fully transparent black, so it adds the 24dp inset without painting over
        // the gradient behind it.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            color = alpha_black.copy(alpha = 0f)
        ) {

            // Surface passes its minimum size to its content, so this Column fills the padded area
            // and Arrangement.Bottom pushes the tag, headers and button to the lower edge.
            Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {

                // The tag pill and its 16dp spacer appear only when tagLabel is non-null. Without
                // a tag, the headers start directly in the column.
                tagLabel?.let { tag ->
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(colorResource(tag.bgColor)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(tag.text),
                            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                            style = AlphaTheme.typography.h6,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }

                // A subHeaderRes of 0 means "no sub-header", and an empty string is passed instead
                // of resolving id 0. When extraTextArgs is present, its items are spread as format
                // arguments into descriptionRes; for example, a one-item array fills a single %1$s
                // placeholder.
                PreTextHeaderComp(
                    color = alpha_white,
                    title = stringResource(headerRes),
                    subTitle = if (subHeaderRes != 0) stringResource(subHeaderRes) else "",
                    description = extraTextArgs?.let { stringResource(descriptionRes, *it) }
                        ?: stringResource(descriptionRes)
                )

                // The button needs a non-null buttonAction and a non-zero navigationDest. A
                // navigationDest of 0 hides the button even for export rides, roadside assistance
                // or MOT booking, whose handlers never read that value.
                buttonAction?.let {
                    if (it.navigationDest != 0) {
                        Box(modifier = Modifier.padding(top = 16.dp, end = 60.dp), contentAlignment = Alignment.TopStart) {
                            // The context is captured here because the MOT branch needs it to open
                            // a URL.
                            val context = LocalContext.current
                            // The test tag goes on the button itself, not on the card.
                            ButtonSmallSecondary(
                                modifier = Modifier.testTag(testTag),
                                title = stringResource(btnTextRes),
                                contentColor = alpha_white,
                                onClick = remember(featureType, onExportRides, onCallRoadAssistance, it, onNavDestination, context) {{
                                    // The tap is tracked before it is dispatched, on every click.
                                    // A null featureType is tracked with an empty name.
                                    AnalyticsModule.analyticsDelegate.trackEvent(
                                        AnalyticsKeys.Home.Screen.pressedHeroCard(featureType?.name ?: "")
                                    )

                                    // Export rides, roadside assistance and MOT booking each have
                                    // their own handler. Any other type, including null, navigates
                                    // to navigationDest. MOT booking with a null url does nothing
                                    // after the analytics event.
                                    when (featureType) {
                                        FeatureType.EXPORT_RIDES -> onExportRides()
                                        FeatureType.HOTLINE_ROADSIDE_ASSISTANCE -> onCallRoadAssistance()
                                        FeatureType.BOOK_MOT -> {
                                            it.url?.let { url -> MiscUtils.gotoUrl(context, url) }
                                        }

                                        else -> onNavDestination(it.navigationDest)
                                    }
                                }}
                            )
                        }
                    }
                }
            }
        }
    }
}

// Draws one feature row as a tappable item, or a faded one when the feature is not
// available, with an icon and a translated label.
@Composable
fun InAppServiceItem(
    status: FeatureWithStatus,
    actionOnItemClick: (Int) -> Unit
) {
    // An unavailable item is drawn at 20% opacity and gets no click handler and no test tag. Taps
    // on it are ignored, and tests cannot find it by its tag.
    val modifier = Modifier
        .let {
            if (!status.isAvailable) {
                it.alpha(0.2f)
            } else {
                // The callback receives the feature's destination id, an Int, rather than the whole status.
                it.clickable(onClick = { actionOnItemClick(status.featureType.destination) })
                    .testTag(status.testTag)
            }
        }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp rounded tile is always drawn. When the icon id is 0 it stays empty, which keeps
        // labels lined up across rows.
        Box(
            modifier = Modifier.size(48.dp).padding(0.dp).clip(RoundedCornerShape(8.dp))
                .background(alpha_main_btn),
            contentAlignment = Alignment.Center
        ) {
            if (status.featureType.icon != 0) {
                Icon(
                    painterResource(status.featureType.icon), null,
                    tint = alpha_black,
                )
            }
        }
        // The label comes from the feature type's translated text for the current context, not
        // from a string resource id.
        Text(
            status.featureType.translated(LocalContext.current),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AlphaTheme.typography.h5_regular
        )
    }
}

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
    // With no upcoming contract, nothing is drawn and markStatusAsHandled is not called.
    viewState.upcomingContractModel?.let {
        // This scope lives as long as this part of the composition. The snackbar coroutines
        // launched in it are therefore not children of the LaunchedEffect blocks below.
        val scope = rememberCoroutineScope()
        when (it.status) {
            // An ordered car gets neither a dialog nor a snackbar.
            UpcomingContractModel.Status.ORDERED -> {}

            UpcomingContractModel.Status.REGISTERED -> {
                // remember has no keys, so hasRegisteredScreenShown is read only when this branch
                // first composes, and later changes to the flag do not reopen or close the dialog.
                // Both dialog actions set the local flag to false, which hides the dialog right
                // away whatever the view state says.
                var showFullScreenRegisteredDialog by remember {
                    mutableStateOf(!viewState.hasRegisteredScreenShown)
                }
                if (showFullScreenRegisteredDialog) {
                    // The view data is told the dialog was shown as soon as it composes, before
                    // the user responds. This call repeats on each recomposition while the dialog
                    // is visible.
                    carDeliveryRegisteredViewData.setViewShown()
                    AlphabetTheme(true) {
                        // Close and the main button run the same sequence: log an analytics event,
                        // hide the dialog locally, then invoke the matching view-data callback.
                        // They differ only in the event and the callback.
                        ShowCarDeliveryRegisteredDialog(
                            title = stringResource(carDeliveryRegisteredViewData.titleRes),
                            body = stringResource(carDeliveryRegisteredViewData.bodyRes),
                            buttonText = stringResource(carDeliveryRegisteredViewData.buttonTextRes),
                            backgroundVideoUrl = carDeliveryRegisteredViewData.backgroundVideoUrl,
                            topIcon = carDeliveryRegisteredViewData.topIcon,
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

            // Both statuses share one snackbar, which appears only when a new status was received.
            // There is no full-screen dialog for these two statuses.
            UpcomingContractModel.Status.AVAILABLE_FOR_CAR_COLLECTION,
            UpcomingContractModel.Status.IN_DELIVERY -> {
                if (viewState.isNewStatusReceived) {
                    // The snackbar action opens the transparency bottom sheet first and then
                    // dismisses whichever snackbar is current.
                    val alphaSnackbarVisuals = AlphabetSnackbarVisuals(
                        message = stringResource(R.string.car_delivery_snackbar_update_text),
                        actionLabel = stringResource(R.string.snackbar_contract_connected_button),
                        iconTint = AlphaTheme.colors.onPrimary,
                        action = {
                            showUpdateTransparencyBottomSheet.invoke()
                            snackbarHostState.currentSnackbarData?.dismiss()
                        },
                    )
                    // LaunchedEffect(Unit) runs once for as long as this branch stays composed.
                    // The snackbar is launched in the outer scope, so if isNewStatusReceived turns
                    // false and this effect leaves the composition, the snackbar keeps showing.
                    LaunchedEffect(Unit) {
                        scope.launch {
                            snackbarHostState.showSnackbar(alphaSnackbarVisuals)
                        }
                    }
                }
            }

            // For a delivered car, the dialog takes priority. The snackbar can appear only when
            // the dialog is not showing, for example after the user closes it and the else branch
            // runs on the next recomposition.
            UpcomingContractModel.Status.DELIVERED -> {
                var showFullScreenDeliveredDialog by remember {
                    mutableStateOf(!viewState.hasDeliveredScreenShown)
                }
                if (showFullScreenDeliveredDialog) {
                    carDeliveryDeliveredViewData.setViewShown()
                    AlphabetTheme(true) {
                        ShowCarDeliveryDeliveredDialog(
                            title = stringResource(carDeliveryDeliveredViewData.titleRes),
                            body = stringResource(carDeliveryDeliveredViewData.bodyRes),
                            buttonText = stringResource(carDeliveryDeliveredViewData.buttonTextRes),
                            backgroundVideoUrl = carDeliveryDeliveredViewData.backgroundVideoUrl,
                            topIcon = carDeliveryDeliveredViewData.topIcon,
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
                    if (viewState.isNewStatusReceived) {
                        // The message depends on whether a contract is selected in the account.
                        // SnackbarDuration.Indefinite keeps it on screen until the user taps the
                        // link, taps the close icon or it is dismissed elsewhere.
                        val alphaSnackbarVisuals =
                            AlphabetSnackbarVisuals(
                                message = stringResource(
                                    if (isSelectContractInAccount) R.string.car_delivery_snackbar_delivered_state_text
                                    else R.string.car_delivery_snackbar_delivered_no_contract_state_text
                                ),
                                actionLabel = stringResource(R.string.snackbar_contract_link_button),
                                duration = SnackbarDuration.Indefinite,
                                iconTint = alpha_coral_blue_40_percent,
                                rightIcon = R.drawable.ic_close_coral_blue,
                                rightIconAction = { snackbarHostState.currentSnackbarData?.dismiss() },
                                action = {
                                    openCarDelivery.invoke()
                                    snackbarHostState.currentSnackbarData?.dismiss()
                                },
                            )
                        // As in the collection and delivery branch, the snackbar coroutine belongs
                        // to the outer scope, not to this effect.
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
        // This runs during composition, after the chosen branch has emitted its UI, on every
        // composition that has an upcoming contract. That includes the ordered status, which shows
        // nothing.
        markStatusAsHandled.invoke()
    }
}
