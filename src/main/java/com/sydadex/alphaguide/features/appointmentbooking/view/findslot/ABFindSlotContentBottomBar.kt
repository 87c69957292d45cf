/*
 * Renders the confirm bottom bar only when the view data holds at least one time slot. With an
 * empty list nothing is drawn, so there is no confirm button.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.runtime.Composable

import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateFindSlot

@Composable
internal fun ABFindSlotContentBottomBar(
    timeSlotState: ViewStateFindSlot,
    enableButtonState: Boolean,
    onButtonClicked: () -> Unit
) {
    if (timeSlotState.viewData.timeSlot.isNotEmpty()) {
        ABFindSlotBottomBar(
            enableButtonState = enableButtonState,
            onConfirmButtonClicked = onButtonClicked
        )
    }
}
