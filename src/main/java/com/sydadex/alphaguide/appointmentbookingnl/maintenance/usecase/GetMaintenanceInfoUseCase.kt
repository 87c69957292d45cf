/*
 * Fetches maintenance info on a background dispatcher and returns the outcome as an Either instead
 * of throwing. invoke runs fetchFromApi inside runCatching, which sends the current auth token and
 * turns any non-successful response or missing body into an HttpException. As a result, every HTTP
 * problem reaches invoke through a single failure path. invoke then lets cancellation propagate
 * and maps every other throwable to AlphabetError or ApiInvalidEmailError, using the market
 * repository only on failure.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.usecase

import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoApi
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoResponse
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Retrieves the maintenance information.
 */
class GetMaintenanceInfoUseCase(
    private val authenticationTokenContract: AuthenticationTokenContract,
    private val marketRepositoryContract: MarketRepositoryContract,
    private val api: MaintenanceInfoApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Every fetch failure but cancellation becomes Either.Failure. A 403 becomes
     * ApiInvalidEmailError tagged NL or BE when that is the current market, otherwise Market.DEFAULT.
     */
    suspend operator fun invoke(): Either<AlphabetError, MaintenanceInfoResponse> {
        // runCatching also catches CancellationException, so onFailure has to rethrow it or the
        // coroutine's cancellation would be turned into an ordinary Failure.
        return runCatching { fetchFromApi() }
            .fold(
                onSuccess = { Either.Success(it) },
                onFailure = {
                    if (it is CancellationException) throw it
                    val currentMarket = marketRepositoryContract.currentMarket
                    val isNlOrBe = currentMarket == Market.NL || currentMarket == Market.BE
                    if (it is HttpException && it.code() == 403) {
                        // A 403 response is reported as an invalid e-mail error for the current market
                        Either.Failure(
                            ApiInvalidEmailError(
                                it.message,
                                it,
                                if (isNlOrBe) currentMarket else Market.DEFAULT,
                            )
                        )
                    } else {
                        // Covers non-403 HTTP codes and non-HTTP throwables, keeping the original
                        // throwable as the cause; for example, a 500 response ends up here.
                        Either.Failure(AlphabetError(it.message, it))
                    }
                },
            )
    }

    private suspend fun fetchFromApi(): MaintenanceInfoResponse {
        // The request runs on the injected dispatcher, which is Dispatchers.IO unless another is
        // passed to the constructor.
        return withContext(dispatcher) {
            val response = api.getMaintenanceInfo(authenticationTokenContract.authToken)
            if (response.isSuccessful) {
                // A successful status with a null body is treated as an HTTP error, so a 204
                // response becomes an AlphabetError failure, since its code is not 403.
                response.body() ?: throw HttpException(response)
            } else {
                throw HttpException(response)
            }
        }
    }
}
