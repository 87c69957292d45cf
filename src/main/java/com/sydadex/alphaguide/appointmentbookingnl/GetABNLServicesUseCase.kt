/*
 * Fetches the bookable service types from the remote service on the given dispatcher and wraps the
 * outcome in Either. A successful response maps each returned string to an enum constant. A
 * non-success status gives UnknownError, and thrown exceptions give NoInternetError or
 * UnknownError.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetABNLServicesUseCase(
    val aladinServiceContract: AladinServiceContract,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun getABNLServices(): Either<Throwable, List<AppointmentBookingServiceType>> = withContext(dispatcher) {
        try {
            val services =
                aladinServiceContract.aladinService.getABNLServices().let { response ->
                    if (response.isSuccessful) {
                        // A success with a null body yields an empty list, not a failure. A name
                        // with no matching constant makes valueOf throw, and the catch below turns
                        // that into UnknownError.
                        response.body()
                            ?.let { list ->
                                list.map { AppointmentBookingServiceType.valueOf(it) }
                            }
                            ?: emptyList()
                    } else {
                        // Returns from the whole withContext block, so Success is never built for
                        // this response.
                        return@withContext Either.Failure(UnknownError())
                    }
                }

            Either.Success(services)
        } catch (e: Exception) {
            when (e) {
                is NoConnectivityException -> {
                    Either.Failure(NoInternetError)
                }

                else -> Either.Failure(UnknownError())
            }
        }
    }


}
