package com.sydadex.alphaguide.appointmentbookingnl

/**
 * Service names returned by GET appointment-booking-nl/services; GetABNLServicesUseCase maps each
 * name with valueOf.
 */
enum class AppointmentBookingServiceType {
    MAINTENANCE,
    TYRE_CHANGE,
}
