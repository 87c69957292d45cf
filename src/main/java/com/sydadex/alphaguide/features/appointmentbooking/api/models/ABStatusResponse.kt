package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Response of GET appointment-booking/appointments/{code}. The defaults stand for a status that
 * could not be read.
 */
@Parcelize
data class ABStatusResponse(
    val status: Status = Status.UNKNOWN,
    val description: String = ""
) : Parcelable {
    enum class Status {
        PENDING,
        CONFIRMED,
        REJECTED,
        CANCELLED,
        UNKNOWN,
        ENDED,
        COMPLETED
    }
}
