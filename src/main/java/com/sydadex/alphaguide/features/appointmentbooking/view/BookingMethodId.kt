package com.sydadex.alphaguide.features.appointmentbooking.view

/**
 * How a service centre takes bookings (ServiceCentre.bookingMethod).
 */
enum class BookingMethodId {
    NATIVE,
    WEB,
    PHONE,
    EMAIL;

    companion object {
        fun get(bookingMethod: String) = valueOf(bookingMethod)
    }
}
