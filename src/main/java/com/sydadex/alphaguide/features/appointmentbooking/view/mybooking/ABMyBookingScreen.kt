/*
 * Shows the user's bookings as one scrolling list: a header tile first, then a loading item, an
 * empty tile, or one tile per booking. While shown, the status bar is transparent with light
 * icons, and it goes back to white with dark icons when the screen leaves composition. Opening,
 * closing and opening a booking's options are each tracked as analytics events before the caller's
 * callback runs.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LifecycleOwner

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateMyBooking
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun ABMyBookingScreen(
    onBack: () -> Unit,
    onBookingOptionsClicked: (UserBooking) -> Unit,
    viewLifecycleOwner: LifecycleOwner,
    userBookingState: State<ViewStateMyBooking>
) {
    val systemUiController = rememberSystemUiController()
    val transparent = Color.Transparent
    // This call is in the composable body, so it runs again on every recomposition, not only once.
    systemUiController.setStatusBarColor(
        color = transparent,
        darkIcons = false
    )

    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.myBookingsViewOpened)

    // onDispose runs when the screen leaves composition or when viewLifecycleOwner changes, so the
    // screen never leaves the transparent bar behind.
    DisposableEffect(key1 = viewLifecycleOwner) {
        onDispose {
            systemUiController.setStatusBarColor(
                color = alpha_white,
                darkIcons = true,
            )
        }
    }

    // The list and HeaderTile share this one scroll state.
    val scrollState = rememberLazyListState()

    LazyColumn(modifier = Modifier.fillMaxSize(), state = scrollState) {
        item {
            HeaderTile(
                lazyListState = scrollState,
                onBack = {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingsCloseClicked
                    )
                    onBack()
                }
            )
        }

        when {
            // Loading is checked first, so while loading is true only the loading item shows, even
            // if viewData already holds bookings.
            userBookingState.value.loading ->
                item(content = ComposableSingletonsABMyBookingScreen.loadingItem)

            userBookingState.value.viewData.isEmpty() -> {
                item(content = ComposableSingletonsABMyBookingScreen.emptyTileItem)
            }

            userBookingState.value.viewData.isNotEmpty() -> {
                // Each tile's click first tracks the options event, then passes that tile's
                // booking to onBookingOptionsClicked.
                items(userBookingState.value.viewData) { booking ->
                    MyBookingTile(
                        booking = booking,
                        clickAction = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.AppointmentBooking.myBookingsOptionsSelectorOpened
                            )
                            onBookingOptionsClicked(booking)
                        },
                    )
                }
            }
        }
    }
}
