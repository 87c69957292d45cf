/*
 * Holds the date the user picked, the chosen timeslot as text and the chosen mobility option.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import java.util.Date

data class CalendarValues(
    val selectedDate: Date,
    val timeslotString: String,
    val mobilityOptions: MobilityOption
)
