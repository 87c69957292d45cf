/*
 * Pairs a selected date, which defaults to today when built, with its list of time slots.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import java.time.LocalDate
import java.util.ArrayList

data class TimeAndDateData(
    val selectedDate: LocalDate = LocalDate.now(),
    val timeSlot: ArrayList<TimeSlot> = ArrayList()
)
