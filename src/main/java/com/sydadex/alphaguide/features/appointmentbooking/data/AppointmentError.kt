/*
 * Closed set of booking failures: generic, no internet, or a user refusal that carries a reason.
 */
package com.sydadex.alphaguide.features.appointmentbooking.data

sealed class AppointmentError {
    object Generic : AppointmentError()
    class UserNotAllowed(val reason: AppointmentErrorReason) : AppointmentError()
    object NoInternet : AppointmentError()
}
