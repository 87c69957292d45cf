package com.sydadex.alphaguide.features.appointmentbooking.data

/**
 * Reason of AppointmentError.UserNotAllowed; error is the server's message, empty for GENERIC.
 */
class AppointmentErrorReason(val error: String) {
    companion object {
        val GENERIC = AppointmentErrorReason("")

        fun setErrorMessage(serverError: AppointmentServerError) = AppointmentErrorReason(serverError.message)
    }
}
