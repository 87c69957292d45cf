/*
 * View state for booking status data, with a loading flag and an optional error; it defaults to
 * idle with no error.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError

data class ViewStateBookingStatus(
    val loading: Boolean = false,
    val viewData: ABBookingStatusData = ABBookingStatusData(),
    val error: AppointmentError? = null
)
