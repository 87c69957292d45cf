/*
 * Declared on LazyItemScope, so it can be called only inside a lazy list item. It forwards to
 * MobilitySelectedItem, passing showBottomSheet as onSelected and sharing the mutable selected
 * index with the caller.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre

@Composable
internal fun LazyItemScope.TimeSlotScreenItem(
    showBottomSheet: (Boolean) -> Unit,
    serviceCentre: ServiceCentre,
    selectedMobilityOption: MutableState<Int>
){
    MobilitySelectedItem(
        onSelected = showBottomSheet,
        serviceCentre = serviceCentre,
        initialMobilityIndex = selectedMobilityOption
    )
}
