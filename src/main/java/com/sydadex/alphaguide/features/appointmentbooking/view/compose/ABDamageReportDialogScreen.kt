/*
 * Shows a full-screen yes/no prompt about the car over a gradient, with a modal bottom sheet
 * stacked above it that holds a damage-report error dialog. ABFullScreenDialog remembers one
 * coroutine scope and one sheet state, and both the Yes handler and the sheet's close action use
 * them, because showing and hiding the sheet are suspending calls. Yes either hands control back
 * to the caller or opens the sheet, depending on hasDamageReport. No always hands control back.
 * The close icon in the top bar calls onClosePressed without logging an event. Analytics events go
 * through AnalyticsModule.analyticsDelegate at each tracked step.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.AppDimens
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType

import kotlinx.coroutines.launch

/**
 * Screen entry point; the three callbacks let the caller decide navigation, and hasDamageReport
 * only changes what the Yes button does.
 */
@Composable
fun ABFullScreenDialog(onClosePressed: () -> Unit,
                       onNoPressed: () -> Unit,
                       onYesPressed: () -> Unit,
                       hasDamageReport: Boolean) {
    // Scope tied to this composition so the suspending sheet show/hide animations can be launched
    // from plain click lambdas and are cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Starts Hidden, so the sheet appears only after Yes is pressed with hasDamageReport false.
    val modalSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Shared close action for the sheet: the closed event is tracked inside the coroutine before
    // hide() suspends, so it is sent even if the hide animation is later cancelled.
    val dialogClosePressed = {
        coroutineScope.launch {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingBottomSheetClosed)
            modalSheetState.hide()
        }
    }

    // Reports the car-status view as opened through the shared screen-tracking helper.
    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.carStatusViewOpened)

    // Radius in dp applied to the top two corners only, since the sheet rises from the bottom
    // edge.
    val bottomSheetCornerRadius = 8f
    // With sheet gestures disabled the user cannot swipe or drag the sheet away, so the close
    // action passed in DialogData is the only way back and the closed event is always tracked on
    // dismissal.
    ModalBottomSheetLayout(
            sheetState = modalSheetState,
            sheetGesturesEnabled = false,
            sheetShape = RoundedCornerShape(topStart = bottomSheetCornerRadius.dp, topEnd = bottomSheetCornerRadius.dp),
            sheetContent = {
                BottomSheetContent(
                        DialogData(
                                buttonActions = ButtonActions.NO_ACTIONS,
                                closeAction = { dialogClosePressed() },
                                dialogType = DialogType.AB_DAMAGEREPORT_DIALOG_ERROR,
                                titleText = stringResource(R.string.appointment_booking_damagereport_dialog_title),
                                bodyText = stringResource(R.string.appointment_booking_damage_dialog_body),
                                showCloseButton = true
                        )
                )
            },
            content = {
                Scaffold(
                        modifier = Modifier.fillMaxSize()
                ) { paddings ->
                    Surface(
                            modifier = Modifier
                                    .fillMaxSize()
                                    .padding(bottom = paddings.calculateBottomPadding())
                    ) {
                        // FillBounds stretches the gradient drawable to the box's full size,
                        // ignoring its aspect ratio.
                        Box(
                                Modifier
                                        .fillMaxSize()
                                        .paint(
                                                painterResource(R.drawable.background_gradient_gray_horizontal),
                                                contentScale = ContentScale.FillBounds
                                        )
                        ) {
                            Column {
                                // Empty title and transparent background let the gradient show
                                // through; statusBarsPadding keeps the close icon below the system
                                // status bar.
                                AlphaTopAppBar(
                                        modifier = Modifier
                                                .fillMaxWidth()
                                                .statusBarsPadding(),
                                        title = "",
                                        backgroundColor = Color.Transparent,
                                        navigationIcon = {
                                            IconButton(
                                                    onClick = { onClosePressed() }
                                            ) {
                                                Icon(
                                                        imageVector = Icons.Default.Close,
                                                        contentDescription = null,
                                                        tint = alpha_white
                                                )
                                            }

                                        },
                                )
                                // Text block indented by the double edge padding, matching the
                                // button row below.
                                Column(
                                        modifier = Modifier.padding(
                                                start = AppDimens.defaultPaddingToEdgeDouble,
                                                top = 16.dp,
                                                end = AppDimens.defaultPaddingToEdgeDouble
                                        )
                                ) {
                                    // Order matters: the subtitle text is shown above the main
                                    // title, with the car image on top.
                                    CarIcon()
                                    PreTitle()
                                    Title()
                                }
                                // Both buttons use weight(1f), so after the 12dp gap they split
                                // the remaining width equally.
                                Row(
                                        modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = AppDimens.defaultPaddingToEdgeDouble),
                                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                                        verticalAlignment = Alignment.Top
                                ) {
                                    // Example: hasDamageReport true tracks the Yes click and calls
                                    // onYesPressed; false logs the sheet-opened event instead,
                                    // shows the sheet, and never calls onYesPressed or logs a Yes
                                    // click.
                                    ButtonMediumPrimaryOnDark(
                                            title = stringResource(R.string.generic_button_yes),
                                            onClick = {
                                                if (hasDamageReport) {
                                                    AnalyticsModule.analyticsDelegate.trackEvent(
                                                        AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingYesClicked
                                                    )
                                                    onYesPressed()
                                                } else {
                                                    // show() suspends while the sheet animates, so it
                                                    // must run in the remembered scope; the opened event
                                                    // is logged before the animation starts.
                                                    coroutineScope.launch {
                                                        logBottomSheetOpenedEvent()
                                                        modalSheetState.show()
                                                    }
                                                }
                                            },
                                            modifier = Modifier.weight(1f),
                                            enabled = true,
                                            animated = false
                                    )
                                    // No behaves the same whatever hasDamageReport is: it tracks
                                    // the click, then calls onNoPressed.
                                    ButtonMediumPrimaryOnDark(
                                            title = stringResource(R.string.generic_no),
                                            onClick = {
                                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingNoClicked)
                                                onNoPressed()
                                            },
                                            modifier = Modifier.weight(1f),
                                            enabled = true,
                                            animated = false
                                    )
                                }
                            }
                        }
                    }
                }
            })

}

/**
 * Plain non-composable helper; in this document it is called only from the Yes branch that opens
 * the sheet.
 */
fun logBottomSheetOpenedEvent() {
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingBottomSheetOpened)
}

/**
 * The 48dp bottom padding separates the car image from the subtitle beneath it.
 */
@Composable
fun CarIcon() {
    Image(
            painter = painterResource(id = R.drawable.safebox_car),
            contentDescription = "car",
            modifier = Modifier.padding(bottom = 48.dp)
    )
}

/**
 * The 48dp bottom padding is the gap between the title and the Yes/No row.
 */
@Composable
fun Title() {
    Text(
            text = stringResource(id = R.string.appointment_booking_guidance_title),
            color = alpha_white,
            style = AlphaTheme.typography.h1_regular,
            modifier = Modifier.padding(bottom = 48.dp)
    )
}

/**
 * No padding, so the subtitle sits directly above Title, whose own padding supplies the spacing
 * below.
 */
@Composable
fun PreTitle() {
    Text(
            text = stringResource(id = R.string.appointment_booking_guidance_subtitle),
            color = alpha_white,
            style = AlphaTheme.typography.h4_regular,
    )
}

/**
 * Passes false with no-op callbacks, so in interactive preview Yes opens the error sheet instead
 * of navigating.
 */
@Preview(showSystemUi = true)
@Composable
fun FullScreenDialogPreview() {
    AlphabetTheme { ABFullScreenDialog({}, {}, {}, false) }
}

/**
 * Renders the sheet content on its own, setting only the button actions and dialog type; every
 * other DialogData field keeps its default.
 */
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_4_xl")
@Composable
fun BottomSheetPreview() {
    AlphabetTheme { BottomSheetContent(dialogData = DialogData(ButtonActions.NO_ACTIONS, dialogType = DialogType.AB_DAMAGEREPORT_DIALOG_ERROR)) }
}
