package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateFindSlot

// Item content of the time slot list: a placeholder when no slots exist, otherwise the slot list.
class TimeSlotItemContent(
    private val timeSlotViewState: ViewStateFindSlot,
    private val enableButton: (Boolean) -> Unit,
    private val timeSlotString: MutableState<String>
    ) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {


        // An empty slot list shows only the placeholder, so the list composable never receives an
        // empty list.
        if (timeSlotViewState.viewData.timeSlot.isEmpty()) {
            NoAvailableSlotsScreen()
        } else if (timeSlotViewState.viewData.timeSlot.isNotEmpty()) {
            // The caller's button callback and selected-slot state are passed through unchanged.
            ABTimeSlotListItem(timeSlotViewState.viewData.timeSlot, enableButton, timeSlotString)
        }
    }
}
