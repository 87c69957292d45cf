package com.sydadex.alphaguide.features.appointmentbooking.view.models

/**
 * Service chosen on the home screen; passed as a navigation argument and sent by name to the
 * backend.
 */
enum class ServiceType {
    TYRE_CHANGE,
    GENERAL_SERVICES,
    GLASS,
    UVV
}
