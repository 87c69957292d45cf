/*
 * Holds one appointment booking as a Parcelable value so it can be passed between Android
 * components. Every field has a default, and empty() builds a blank booking whose status is
 * UNKNOWN.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import android.os.Parcelable
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class UserBooking(
    val bookingReferenceNo: String = "",
    val serviceType: String = "",
    var statusResponse: ABStatusResponse = ABStatusResponse(),
    val date: Date = Date(),
    val startTime: String = "",
    val fullDate: Long = 0,
    val serviceCenter: ServiceCentre = ServiceCentre(),
) : Parcelable {
    companion object {
        /**
         * Spells out each value instead of relying on the defaults: an UNKNOWN status with empty
         * text, and a service centre filled with empty strings, zeros and false.
         */
        fun empty(): UserBooking = UserBooking(
            bookingReferenceNo = "",
            serviceType = "",
            statusResponse = ABStatusResponse(ABStatusResponse.Status.UNKNOWN, ""),
            date = Date(),
            startTime = "",
            fullDate = 0,
            serviceCenter = ServiceCentre("", "", "", "", 0.0, 0.0, "", "", "", "", 0, false)
        )
    }
}
