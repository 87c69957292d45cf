/*
 * Turns service-type codes received as strings into rows for the appointment-booking main list.
 * Each row holds a ServiceType, a title string resource and an end icon drawable.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType

data class AppointmentBookingMainAdapterData(
    val itemId: ServiceType,
    val title: Int,
    val endIcon: Int
) {

    companion object {

        /**
         * Returns a mutable list with exactly one entry per input code, in input order. Matching
         * is exact and case-sensitive, and an unknown code becomes null instead of being dropped,
         * so callers must handle null rows. Example: ["GLASS", "glass"] gives [GLASS row, null].
         * Empty input gives an empty list.
         */
        fun from(types: List<String>) =
            mutableListOf<AppointmentBookingMainAdapterData?>().apply {
                // Duplicate codes are not merged, so each repeat adds its own identical row.
                types.forEach { type ->
                    add(
                        when (type) {
                            "UVV" -> AppointmentBookingMainAdapterData(
                                itemId = ServiceType.UVV,
                                title = R.string.appointment_booking_main_item_uvv_title,
                                endIcon = R.drawable.ico_uvv
                            )
                            "GLASS" -> AppointmentBookingMainAdapterData(
                                itemId = ServiceType.GLASS,
                                title = R.string.appointment_booking_main_item_glass_title,
                                endIcon = R.drawable.ico_windshield
                            )
                            "TYRE_CHANGE" -> AppointmentBookingMainAdapterData(
                                itemId = ServiceType.TYRE_CHANGE,
                                title = R.string.appointment_booking_main_item_tyre_change_title,
                                endIcon = R.drawable.ico_tyre
                            )
                            "GENERAL_SERVICES" -> AppointmentBookingMainAdapterData(
                                itemId = ServiceType.GENERAL_SERVICES,
                                title = R.string.appointment_booking_main_item_general_services_title,
                                endIcon = R.drawable.ic_repair
                            )
                            else -> null
                        }
                    )
                }
            }

    }
}
