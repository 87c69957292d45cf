/*
 * Holds the title, description and start time of a calendar entry.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

data class CalendarInfo(
    val title: String,
    val description: String,
    val startTime: Long,
)
