/*
 * Holds the time slots that Gson reads from the JSON "slots" array into timeSlots.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import com.google.gson.annotations.SerializedName

data class ABTimeSlotResponse(
    @SerializedName("slots")
    val timeSlots: List<ABTimeSlotTimeAndDuration>
)
