/*
 * One time slot: a time string plus its length in minutes, read from "durationMinutes".
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import com.google.gson.annotations.SerializedName

data class ABTimeSlotTimeAndDuration(
    @SerializedName("time")
    val time: String,
    @SerializedName("durationMinutes")
    val duration: Int
)
