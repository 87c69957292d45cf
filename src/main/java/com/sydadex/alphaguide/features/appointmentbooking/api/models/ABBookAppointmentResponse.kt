/*
 * Holds a booking result that Gson reads from JSON: the appointment code and its status.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import com.google.gson.annotations.SerializedName

data class ABBookAppointmentResponse(
    @SerializedName("appointmentCode")
    val appointmentCode: String,
    @SerializedName("status")
    val status: String
)
