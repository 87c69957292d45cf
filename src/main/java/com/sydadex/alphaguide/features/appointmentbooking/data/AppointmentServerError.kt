/*
 * Holds a server-reported error as a pair of type and message strings.
 */
package com.sydadex.alphaguide.features.appointmentbooking.data

data class AppointmentServerError(val type: String, val message: String)
