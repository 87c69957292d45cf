/*
 * Opens or closes the modal bottom sheet and logs analytics for it. Opening tracks two events
 * before show, and closing tracks one before hide. Because show and hide suspend while the sheet
 * animates, callers must run this in a coroutine, and the events are sent before the animation
 * ends.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.material.ModalBottomSheetState

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys

internal suspend fun ABFindSlotShowBottomSheet(
    shouldShowBottomSheet: Boolean,
    bottomSheetState: ModalBottomSheetState
) {
    if (shouldShowBottomSheet) {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.timeSlotSelectorMobilityOptionsClicked
        )
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.mobilitySelectorOpened
        )
        bottomSheetState.show()
    } else {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.mobilitySelectorClosed
        )
        bottomSheetState.hide()
    }
}
