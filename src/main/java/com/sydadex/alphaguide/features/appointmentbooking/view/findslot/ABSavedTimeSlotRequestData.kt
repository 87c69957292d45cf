/*
 * Bundles the centre, mobility, service, date range, quantity and calendar values into one
 * immutable value, and callers can change single fields through the generated copy function.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceOption
import com.sydadex.alphaguide.features.appointmentbooking.view.models.CalendarData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import java.time.LocalDate

/**
 * With no arguments, both dates default to the day the object is built, so the range covers one
 * day, and the mobility list holds one default entry rather than being empty.
 */
data class ABSavedTimeSlotRequestData(
    val centreCode: String = "",
    val mobilityOption: List<MobilityOption> = listOf(MobilityOption()),
    val selectedServiceType: List<ServiceOption> = emptyList(),
    val service: ServiceType = ServiceType.TYRE_CHANGE,
    val dateFrom: LocalDate = LocalDate.now(),
    val dateTo: LocalDate = LocalDate.now(),
    val quantity: Int = ServiceCentre.APPOINTMENT_BOOKING_TYRE_QUANTITY,
    val calendarData: CalendarData = CalendarData()
)
