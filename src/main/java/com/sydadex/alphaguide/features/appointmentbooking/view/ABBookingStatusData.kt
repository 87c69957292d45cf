/*
 * Holds a booking code and an optional status, both defaulting to empty.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

data class ABBookingStatusData(
    val status: String? = "",
    val bookingCode: String = ""
)
