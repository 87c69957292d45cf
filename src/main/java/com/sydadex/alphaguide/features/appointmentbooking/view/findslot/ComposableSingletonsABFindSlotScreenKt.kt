package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Kept in an object so every composition reuses one lambda instance.
 */
object `ComposableSingletons$ABFindSlotScreenKt` {
    // Header item of the time slot list
    internal val timeSlotHeaderItem: @Composable LazyItemScope.() -> Unit = {
        TimeSlotHeaderTitle()
    }
}
