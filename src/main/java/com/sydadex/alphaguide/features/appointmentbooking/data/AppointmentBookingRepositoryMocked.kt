/*
 * Stands in for the appointment booking backend by serving fixed data through the
 * AppointmentBookingRepository interface, and every method returns Either.Success with no error
 * path. The shared hardCodedCentreList feeds the centre list, centre search, lookup by code and
 * the bookings flow, so changing it changes all of them. getCentres, searchForCentres and
 * getTimeSlots suspend for two seconds before answering, and the other calls return at once. Most
 * methods ignore their arguments entirely.
 */
package com.sydadex.alphaguide.features.appointmentbooking.data

import android.annotation.SuppressLint

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABBookAppointmentResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotTimeAndDuration
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTyreCentreRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.TyreHotelRequest
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppointmentBookingRepositoryMocked : AppointmentBookingRepository {

    @JvmField
    val hardCodedCentreList =
        listOf(
            ServiceCentre(
                contactName = "BMW 43 13053 Malmö Sweden",
                centreCode = "1",
                town = "Malmo",
                latitude = 55.560000,
                longitude = 13.0247,
                centreName = "BMW Malmö",
                openingDate = "08-15",
                contactTel1 = "071-222666",
                centreId = "21437",
                distance = 100,
                enabled = true,
                isTyreHotel = true,
                supportsTyreSeasonChange = true
            ),
            ServiceCentre(
                contactName = "Euromaster 43 13053 COPENHAGEN Sweden",
                centreCode = "2",
                town = "COPENHAGEN",
                latitude = 55.6761,
                longitude = 12.5683,
                centreName = "EUROMASTER COPENHAGEN",
                openingDate = "08-15",
                contactTel1 = "071-222666",
                centreId = "21437",
                distance = 100,
                enabled = false,
                isTyreHotel = true,
                supportsTyreSeasonChange = true
            ),
            ServiceCentre(
                contactName = "Euromaster 43 13053 COPENHAGEN Sweden",
                centreCode = "3",
                town = "COPENHAGEN",
                latitude = 55.7000,
                longitude = 12.5683,
                centreName = "EUROMASTER COPENHAGEN",
                openingDate = "08-15",
                contactTel1 = "071-222666",
                centreId = "21437",
                distance = 100,
                enabled = false,
                isTyreHotel = true,
                supportsTyreSeasonChange = true
            )
        )

    /**
     * Ignores the request and returns all three centres after delay(2000). Because delay is
     * cancellable, cancelling the calling coroutine during the wait throws CancellationException
     * instead of returning.
     */
    override suspend fun getCentres(tyreHotelRequest: TyreHotelRequest): Either<AppointmentError, ServiceCentreList?> {
        val centreList = ServiceCentreList(centreList = hardCodedCentreList)
        delay(2000 )
        return Either.Success<ServiceCentreList?>(centreList)

    }

    /**
     * Returns a one-entry list immediately, with no delay.
     */
    override suspend fun getServices(): Either<AppointmentError, List<String>?> {
        val list = listOf("GENERAL_SERVICES")
        return Either.Success<List<String>>(list)
    }

    /**
     * Returns the same three centres for any input, whether "xyz" or an empty string, after the
     * same two-second wait.
     */
    override suspend fun searchForCentres(searchInput: String): Either<AppointmentError, ServiceCentreList?> {
        val centreList = ServiceCentreList(centreList = hardCodedCentreList)
        delay(2000 )
        return Either.Success<ServiceCentreList?>(centreList)
    }

    /**
     * Formats the current moment in the device's default time zone as a four-digit year, month and
     * day joined by hyphens. The lint suppression covers SimpleDateFormat being built without an
     * explicit Locale, so the default locale applies. A new formatter is created on each call.
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): String {
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(c)
    }

    /**
     * Ignores every argument and, after two seconds, returns four slots dated today.
     */
    override suspend fun getTimeSlots(
        serviceCentre: ServiceCentre,
        serviceType: ServiceType,
        dateFrom: LocalDate,
        dateUntil: LocalDate,
        mobilityOption: List<MobilityOption>,
        selectedServices: List<ServiceOption>
    ): Either<AppointmentError, ABTimeSlotResponse?> {
        delay(2000 )

        // Each start time is today's date string followed by "T" and a clock time, giving a local
        // date-time with no seconds or zone, such as the date plus "T13:00". The second argument
        // of each slot takes the values 10, 1000, 10 and 10100 in turn.
        val timeSlots = ABTimeSlotResponse(
            timeSlotList = listOf(
                ABTimeSlotTimeAndDuration(
                    getCurrentDate() + "T08:00",
                    10
                ),
                ABTimeSlotTimeAndDuration(
                    getCurrentDate() + "T09:00",
                    1000
                ),
                ABTimeSlotTimeAndDuration(
                    getCurrentDate() + "T13:00",
                    10
                ),
                ABTimeSlotTimeAndDuration(
                    getCurrentDate() + "T19:00",
                    10100
                )
            )
        )
        return Either.Success<ABTimeSlotResponse?>(timeSlots)
    }

    /**
     * Accepts any date and request and immediately answers with code "123456" and status
     * "PENDING".
     */
    override suspend fun bookAppointment(
        date: Date,
        request: ABTyreCentreRequest
    ): Either<AppointmentError, ABBookAppointmentResponse?> {
        return Either.Success<ABBookAppointmentResponse?>(
            ABBookAppointmentResponse("123456", "PENDING")
        )
    }

    /**
     * Does nothing and completes immediately.
     */
    override suspend fun updateBookingsStatus() {
    }

    /**
     * Matches on centreCode: "2" yields the disabled Copenhagen entry, while an unknown code such
     * as "9" yields a default-constructed ServiceCentre rather than null, so the success value is
     * never null.
     */
    override suspend fun getServiceCentreByCode(centreCode: String): Either<AppointmentError, ServiceCentre?> {
        val centre: ServiceCentre? = hardCodedCentreList.find { it.centreCode == centreCode }
        return Either.Success<ServiceCentre?>(centre ?: ServiceCentre())
    }

    /**
     * Ignores the centre code and offers one mobility option and one service option.
     */
    override suspend fun getMobilityOptions(centreCode: String): Either<AppointmentError, ABOptionsResponse?> {

        return Either.Success<ABOptionsResponse?>(
            ABOptionsResponse(
                listOf(MobilityOption("hej", "hej")),
                listOf(ServiceOption("Tyre change", "Tyre change"))
            )
        )
    }

    /**
     * Cold flow that emits a single list and then completes. Each collection rebuilds the list, so
     * Date() reflects the moment of collection.
     */
    override fun getMyBookings(): Flow<List<UserBooking>> {
        return flow {
            // Three PENDING bookings that share code "12345" and differ only by centre, at indexes
            // 0 to 2. The hard-coded list must keep at least three entries or these lookups throw.
            val list = arrayListOf(
                UserBooking(
                    "12345",
                    "TYRE_CHANGE",
                    ABStatusResponse(ABStatusResponse.Status.PENDING, "des"),
                    Date(),
                    "10:30",
                    serviceCentre = hardCodedCentreList[0]
                ),
                UserBooking(
                    "12345",
                    "TYRE_CHANGE",
                    ABStatusResponse(ABStatusResponse.Status.PENDING, "des"),
                    Date(),
                    "10:30",
                    serviceCentre = hardCodedCentreList[1]
                ),
                UserBooking(
                    "12345",
                    "TYRE_CHANGE",
                    ABStatusResponse(ABStatusResponse.Status.PENDING, "des"),
                    Date(),
                    "10:30",
                    serviceCentre = hardCodedCentreList[2]
                )
            )
            emit(list)
        }
    }

    /**
     * Reports COMPLETED for any code, including null, even though getMyBookings lists the bookings
     * as PENDING.
     */
    override suspend fun getBookingStatus(appointmentCode: String?): Either<AppointmentError, ABStatusResponse?> {
        return Either.Success<ABStatusResponse?>(
            ABStatusResponse(ABStatusResponse.Status.COMPLETED, "Sample description")
        )
    }

    /**
     * Returns a default TermsData for any appointment code.
     */
    override suspend fun getProvider(appointmentCode: String): Either<AppointmentError, TermsData?> {
        return Either.Success<TermsData?>(TermsData())
    }

}
