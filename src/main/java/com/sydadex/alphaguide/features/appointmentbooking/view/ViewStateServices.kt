/*
 * Bundles a string list, an optional AppointmentError and a loading flag; the defaults are empty
 * and idle.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError

data class ViewStateServices(
    val viewData: List<String> = emptyList(),
    val error: AppointmentError? = null,
    val loading: Boolean = false) {
}
