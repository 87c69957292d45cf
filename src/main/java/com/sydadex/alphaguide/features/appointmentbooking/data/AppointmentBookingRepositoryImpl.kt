/*
 * Wraps the appointment booking HTTP endpoints behind the domain repository, turning each call
 * into an Either of a typed error or a result. Every network method switches to the IO dispatcher,
 * fetches the auth token from settingsRepository for that one request, calls ABApi, and maps the
 * response through the same steps. A thrown NoConnectivityException becomes NoInternet, a
 * successful response with a body becomes Success, and anything else has its error body parsed by
 * getErrorBodyMessage into a reason. Stored bookings live in myABDataStore; getMyBookings streams
 * them, and updateBookingsStatus rewrites them from getBookingStatus results.
 */
package com.sydadex.alphaguide.features.appointmentbooking.data

import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.features.appointmentbooking.api.apis.ABApi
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
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.DateUtils
import com.sydadex.alphaguide.utils.logInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.ResponseBody

/**
 * The three constructor properties are public vals; apart from them the class holds only the
 * shared date formatter.
 */
class AppointmentBookingRepositoryImpl(
  val settingsRepository: SettingsRepository,
  val myABDataStore: MyAppointmentBookingStore,
  val api: ABApi
) :
    AppointmentBookingRepository {

    /**
     * Sends the request's service type by enum name together with its latitude and longitude, and
     * wraps the returned body in ServiceCentreList. Only NoConnectivityException is caught, so any
     * other exception thrown inside the try reaches the caller.
     */
    override suspend fun getCentres(tyreHotelRequest: TyreHotelRequest): Either<AppointmentError, ServiceCentreList> =
        withContext(Dispatchers.IO) {
            val operationResult = try {
                api.getCentres(
                    settingsRepository.getAuthToken(),
                    tyreHotelRequest.serviceType.name,
                    tyreHotelRequest.lat,
                    tyreHotelRequest.lng
                )
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    // A 2xx response whose body is null does not return here; it falls through to
                    // the error path below, where its code matches neither 403 nor 404 and so
                    // yields GENERIC.
                    operationResult.body()?.let {
                        return@withContext Either.Success(ServiceCentreList(it))
                    }
                }

                else -> {}
            }

            // For a successful response errorBody() is null, so this still gets an
            // AppointmentServerError value rather than null.
            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())

            // Only 403 and 404 carry the server's parsed message; every other code ends in
            // GENERIC. The non-null assertion rests on getErrorBodyMessage returning a value on
            // every path that ends normally.
            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                404 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            // Every failure other than lost connectivity is reported as UserNotAllowed, whatever
            // the status code; a 500, for example, becomes UserNotAllowed(GENERIC).
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }

  /**
   * Returns the body list without wrapping it; error mapping matches getCentres, with 403 and 404
   * carrying the server message.
   */
  override suspend fun getServices(): Either<AppointmentError, List<String>> =
      withContext(Dispatchers.IO) {
            val operationResult = try {
                api.getServices(settingsRepository.getAuthToken())
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        return@withContext Either.Success(it)
                    }
                }

                else -> {}
            }

            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())

            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                404 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }


    /**
     * The service type sent is always the literal TYRE_CHANGE, whatever booking the caller is
     * making, and the free text goes in as the input argument. Response handling and error mapping
     * match getCentres.
     */
    override suspend fun searchForCentres(searchInput: String): Either<AppointmentError, ServiceCentreList> {

        return withContext(Dispatchers.IO) {
            val operationResult = try {
                api.searchForCentres(
                    settingsRepository.getAuthToken(),
                    "TYRE_CHANGE",
                    input = searchInput
                )
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        return@withContext Either.Success(ServiceCentreList(it))
                    }
                }

                else -> {}
            }

            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())

            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                404 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }
    }

    /**
     * Pattern for the from and until query values: four-digit year, then month and day padded to
     * two digits. DateTimeFormatter is immutable, so one instance serves every call.
     */
    val format: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    override suspend fun getTimeSlots(
        serviceCentre: ServiceCentre,
        serviceType: ServiceType,
        dateFrom: LocalDate,
        dateUntil: LocalDate,
        mobilityOption: List<MobilityOption>,
        selectedServices: List<ServiceOption>
    ): Either<AppointmentError, ABTimeSlotResponse> =
        withContext(Dispatchers.IO) {
            // Both bounds are sent as plain date text with no time of day or zone.
            val from = dateFrom.format(format)
            val until = dateUntil.format(format)
            logInfo(this, "getTimeSlots from ", dateFrom, from, until)
            // Only the option ids are sent, collected into an ArrayList.
            val selectedServiceIds = ArrayList(selectedServices.map { it.id })

            val operationResult = try {

                // Mobility and service options join the request only when the centre enables both;
                // if either flag is false the shorter call is made and selectedServiceIds is not
                // sent.
                when (serviceCentre.showMobilityOptions && serviceCentre.showServices) {
                    true -> {
                        // The mobility id is the first of the centre's own options, not a value
                        // from the mobilityOption argument. first() throws NoSuchElementException
                        // on an empty list, and the handler below catches only
                        // NoConnectivityException.
                        val mobilityId = serviceCentre.options.mobilityOptions.first().id
                        // The service type sent is serviceCentre.chosenServiceType rather than the
                        // serviceType argument.
                        api.getTimeslots(
                            settingsRepository.getAuthToken(),
                            serviceCentre.centreCode,
                            serviceCentre.chosenServiceType.name,
                            from,
                            until,
                            mobilityOption = mobilityId,
                            serviceOption = selectedServiceIds
                        )
                    }
                    false -> {
                        api.getTimeslots(
                            settingsRepository.getAuthToken(),
                            serviceCentre.centreCode,
                            serviceCentre.chosenServiceType.name,
                            from,
                            until
                        )
                    }
                }

            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        logInfo(this, it)
                        return@withContext Either.Success(it)
                    }
                }

                else -> {}
            }
            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())
            // Unlike getCentres, a 404 here falls to GENERIC; only 403 keeps the server message.
            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }

    override suspend fun bookAppointment(
        date: Date,
        request: ABTyreCentreRequest
    ): Either<AppointmentError, ABBookAppointmentResponse> =
        withContext(Dispatchers.IO) {
            // Joins the chosen day with the time already in the request into one local date-time
            // string: a request time of 09:30 becomes the formatted day, a T, then 09:30.
            // request.startTime must therefore hold only the time of day when passed in.
            val startTime = "${DateUtils.getFormattedDate(date, "yyyy-MM-dd")}T${request.startTime}"

            // The API receives this modified request carrying the combined startTime.
            val modifiedRequest = request.copy(startTime = startTime)
            val operationResult = try {
                api.bookAppointment(settingsRepository.getAuthToken(), modifiedRequest)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }

            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        logInfo(this, it)
                        return@withContext Either.Success(it)
                    }
                }

                else -> {}
            }
            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())
            // Same mapping as getTimeSlots: 403 keeps the server message, and every other code,
            // 404 included, is GENERIC.
            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }

    /**
     * Fetches the provider's terms for an appointment code and returns the body as TermsData
     * without wrapping; error mapping matches bookAppointment.
     */
    override suspend fun getProvider(appointmentCode: String): Either<AppointmentError, TermsData> =
        withContext(Dispatchers.IO) {
            val operationResult = try {
                api.getProvider(settingsRepository.getAuthToken(), appointmentCode)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }

            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        logInfo(this, it)
                        return@withContext Either.Success(data = it)
                    }
                }

                else -> {}
            }
            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())
            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }

    override suspend fun getBookingStatus(appointmentCode: String?): Either<AppointmentError, ABStatusResponse> =
        withContext(Dispatchers.IO) {
            val operationResult = try {
                // A null code is sent as the four-letter text null, so the request is still made
                // and the server decides the outcome.
                api.getAppointmentStatus(
                    settingsRepository.getAuthToken(),
                    appointmentCode ?: "null"
                )
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            } catch (e: Exception) {
                return@withContext Either.Failure(AppointmentError.Generic)
            }

            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        logInfo(this, it)
                        return@withContext Either.Success(data = it)
                    }
                }

                else -> {}
            }
            // A failed response, or a success with a null body, gives Generic with no parsing of
            // the error body and no status code check.
            return@withContext Either.Failure(AppointmentError.Generic)
        }

    /**
     * Bookings are refreshed one at a time, in store order. Any Success overwrites the stored
     * statusResponse. A Failure, a failed HTTP response included, leaves that booking unchanged.
     */
    override suspend fun updateBookingsStatus() {
        myABDataStore.getUserMyBooking().forEach { userBooking ->
            val result = getBookingStatus(userBooking.bookingReferenceNo)
            when(result) {
                is Either.Failure -> flowOf(false)
                is Either.Success -> {
                    logInfo(this,"successRate: ${userBooking.bookingReferenceNo}")
                    // The booking object is updated in place before it is written back, so the
                    // store receives the new statusResponse.
                    userBooking.statusResponse = result.data
                    myABDataStore.storeUserMyBooking(userBooking)
                }
            }
        }
    }

    /**
     * Looks up one centre by code and returns it without wrapping; 403 and 404 carry the server
     * message as in getCentres.
     */
    override suspend fun getServiceCentreByCode(centreCode: String): Either<AppointmentError, ServiceCentre> =
        withContext(Dispatchers.IO) {
            val operationResult = try {
                api.getCentreByCode(settingsRepository.getAuthToken(), centreCode)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        return@withContext Either.Success(it)
                    }
                }

                else -> {}
            }

            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())

            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                404 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }

    /**
     * Same request and error steps as getServiceCentreByCode, returning the centre's options
     * response as it arrives.
     */
    override suspend fun getMobilityOptions(centreCode: String): Either<AppointmentError, ABOptionsResponse> {
        return withContext(Dispatchers.IO) {
            val operationResult = try {
                api.getMobilityOptions(settingsRepository.getAuthToken(), centreCode)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(AppointmentError.NoInternet)
            }
            when (operationResult.isSuccessful) {
                true -> {
                    operationResult.body()?.let {
                        return@withContext Either.Success(it)
                    }
                }

                else -> {}
            }

            val errorBodyMessage = getErrorBodyMessage(operationResult.errorBody())

            val errorReason = when (operationResult.code()) {
                403 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                404 -> AppointmentErrorReason.setErrorMessage(errorBodyMessage!!)
                else -> AppointmentErrorReason.GENERIC
            }
            return@withContext Either.Failure(
                AppointmentError.UserNotAllowed(
                    errorReason
                )
            )
        }
    }

    /**
     * Reads only local storage, with no network call; it emits whatever the store holds, including
     * statuses written by updateBookingsStatus.
     */
    override fun getMyBookings(): Flow<List<UserBooking>> = myABDataStore.getUserMyBookingFlow()


    /**
     * This parses the error body into AppointmentServerError. A missing or empty body gives one
     * with empty fields, so its reason reads as GENERIC.
     */
    fun getErrorBodyMessage(errorBody: ResponseBody?): AppointmentServerError? {
        return try {
            // A new Gson instance is built on each call.
            val gson = Gson()
            // Reading the stream consumes the body, so a second call on the same response has
            // nothing left to parse. If Gson yields null, the elvis supplies the empty default as
            // well.
            errorBody?.charStream()?.let { gson.fromJson(it, AppointmentServerError::class.java) }
                ?: AppointmentServerError("", "")
        } catch (e: JsonSyntaxException) {
            logInfo(this, e.message)
            // Malformed JSON still yields a value: the parser's message goes in as the second
            // argument and the first is left empty. Other Gson exceptions, such as
            // JsonIOException, are not caught here and reach the calling method.
            AppointmentServerError("", e.message ?: "")
        }
    }
}
