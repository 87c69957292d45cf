/*
 * Bundles time-and-date view data, an optional AppointmentError and a loading flag; the defaults
 * give an idle, error-free state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeAndDateData

data class ViewStateFindSlot(
    val viewData: TimeAndDateData = TimeAndDateData(),
    val error: AppointmentError?=null,
    val loading: Boolean = false) {
}
