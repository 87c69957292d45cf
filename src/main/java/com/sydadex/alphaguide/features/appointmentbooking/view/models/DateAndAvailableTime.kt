/*
 * Pairs a date with a flag for whether booking time is available on it.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import java.util.Date

data class DateAndAvailableTime(
    val date: Date,
    val availableTime: Boolean
)
