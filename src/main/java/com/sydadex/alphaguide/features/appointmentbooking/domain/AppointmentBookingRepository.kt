/*
 * Declares the data operations behind appointment booking: listing services and centres, searching
 * centres, refreshing and reading the user's bookings, loading terms, status, mobility options and
 * time slots, and booking a slot. Every suspend call except updateBookingsStatus returns a
 * nullable Either, so callers handle three outcomes: null, an AppointmentError, or the result.
 * getMyBookings is the only non-suspend member; it returns a Flow of the booking list, which is
 * collected rather than awaited.
 */
package com.sydadex.alphaguide.features.appointmentbooking.domain

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABBookAppointmentResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTyreCentreRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.TyreHotelRequest
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface AppointmentBookingRepository {

    /**
     * Service names come back as plain strings, unlike the ServiceOption list that getTimeSlots
     * takes.
     */
    suspend fun getServices(): Either<AppointmentError, List<String>>?

    suspend fun getCentres(tyreHotelRequest: TyreHotelRequest): Either<AppointmentError, ServiceCentreList>?

    suspend fun searchForCentres(searchInput: String): Either<AppointmentError, ServiceCentreList>?

    suspend fun updateBookingsStatus(): Unit?

    fun getMyBookings(): Flow<List<UserBooking>>

    /**
     * Yields TermsData for an appointment code; getBookingStatus below takes the same kind of code
     * but also accepts null.
     */
    suspend fun getProvider(appointmentCode: String): Either<AppointmentError, TermsData>?

    suspend fun getBookingStatus(appointmentCode: String?): Either<AppointmentError, ABStatusResponse>?

    suspend fun getServiceCentreByCode(centreCode: String): Either<AppointmentError, ServiceCentre>?

    suspend fun getMobilityOptions(centreCode: String): Either<AppointmentError, ABOptionsResponse>?

    suspend fun getTimeSlots(
        serviceCentre: ServiceCentre,
        serviceType: ServiceType,
        dateFrom: LocalDate,
        dateUntil: LocalDate,
        mobilityOption: List<MobilityOption>,
        selectedServices: List<ServiceOption>,
    ): Either<AppointmentError, ABTimeSlotResponse>?

    suspend fun bookAppointment(
        date: Date,
        request: ABTyreCentreRequest,
    ): Either<AppointmentError, ABBookAppointmentResponse>?
}
