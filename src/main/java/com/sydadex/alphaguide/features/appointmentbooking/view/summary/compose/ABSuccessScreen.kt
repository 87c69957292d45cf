/*
 * Shows the booking confirmation screen with texts from createSuccessScreenData and inserts the
 * booking code into the body string. While the screen is shown, the status bar is transparent with
 * light icons. When the effect is disposed, it restores a white bar with dark icons and turns off
 * decor fitting to system windows. Both the close button and system back call onClose, but only
 * the button logs the close event.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.createSuccessScreenData
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSuccessScreen
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun ABSuccessScreen(
    onClose: () -> Unit,
    bookingViewState: ViewStateBookingStatus,
    owner: LifecycleOwner
) {
    BackHandler(onBack = onClose)

    val context = LocalContext.current
    // The cast requires the composition's context to be an Activity; any other context throws
    // ClassCastException here.
    val activity = context as Activity

    val systemUiController: SystemUiController = rememberSystemUiController()
    // Keyed on owner, so the restore runs when the screen leaves composition or when a different
    // owner is passed.
    DisposableEffect(key1 = owner) {
        onDispose {
            systemUiController.setStatusBarColor(
                color = alpha_white,
                darkIcons = true
            )
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }
    // This runs in the composable body, so it is reapplied on every recomposition, not just once.
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = false
    )

    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.bookingConfirmedViewOpened)
    // createSuccessScreenData is called once per text, and the body string takes the booking code
    // as its format argument.
    AlphabetSuccessScreen(title = stringResource(id = createSuccessScreenData().title),
        subTitle = stringResource(id = createSuccessScreenData().subTitle),
        body = stringResource(
            id = createSuccessScreenData().body,
            bookingViewState.viewData.bookingCode
        ),
        buttonText = stringResource(id = createSuccessScreenData().buttonText),
        closeAction = remember(onClose) {
            {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.bookingConfirmedCloseClicked)
                onClose()
            }
        })
}
