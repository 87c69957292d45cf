/*
 * One time slot: a Date that defaults to the moment of construction, plus a duration string that
 * is empty by default.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import java.util.Date

data class TimeSlot(
    val time: Date = Date(),
    val duration: String = ""
)
