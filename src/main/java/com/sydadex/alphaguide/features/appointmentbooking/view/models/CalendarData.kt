/*
 * Bundles the booking calendar's state into one value: the selected and current dates, month
 * paging, per-day availability flags and the fetched time slots.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotResponse
import java.util.ArrayList
import java.util.Calendar

/**
 * Calendar and ArrayList are mutable and copy() is shallow, so copies share these instances; both
 * date defaults read the clock at construction.
 */
data class CalendarData(val selectedDate: Calendar = Calendar.getInstance(),
                        val changeMonth: Calendar? = null,
                        val currentPosition: Int = 0,
                        val maxDaysInMonth: Int = 0,
                        val dateAndAvailableSlotsList: ArrayList<DateAndAvailableTime> = arrayListOf(),
                        val currentDate: Calendar = Calendar.getInstance(),
                        val selectedDay: Int = 0,
                        val timeSlots: ABTimeSlotResponse = ABTimeSlotResponse(listOf()))
