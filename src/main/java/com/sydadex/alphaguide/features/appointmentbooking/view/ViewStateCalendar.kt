/*
 * View state for calendar data, with an optional error and a loading flag; the defaults describe
 * empty, idle data with no error.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.view.models.CalendarData

data class ViewStateCalendar(
    val viewData: CalendarData = CalendarData(),
    val error: AppointmentError? = null,
    val loading: Boolean = false
)
