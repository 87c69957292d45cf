/*
 * Fetches tyre info on the injected dispatcher and turns the outcome into an Either. fetchFromApi
 * raises HttpException for both non-2xx responses and null bodies, so invoke handles every failure
 * through one runCatching path. invoke then picks the error type, resolving the current market
 * only to attach it to the 403 case.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.usecase

import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data.TyreInfoApi
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data.TyreInfoApiResponse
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
 * Loads tyre info and turns every outcome into an Either, so callers never get an exception from
 * invoke other than cancellation.
 */
class GetTyreInfoUseCase(
    private val authenticationTokenContract: AuthenticationTokenContract,
    private val marketRepositoryContract: MarketRepositoryContract,
    private val api: TyreInfoApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * runCatching also catches CancellationException, so it is rethrown first to keep coroutine
     * cancellation working.
     */
    suspend operator fun invoke(): Either<AlphabetError, TyreInfoApiResponse> =
        kotlin.runCatching { fetchFromApi() }.fold(
            onSuccess = { Either.Success(it) },
            onFailure = {
                if (it is CancellationException) throw it
                // Only NL and BE keep their own market, every other market falls back to the default one
                val market = marketRepositoryContract.currentMarket.takeIf { it == Market.NL || it == Market.BE } ?: Market.DEFAULT
                if (it is HttpException && it.code() == 403) {
                    // A 403 becomes ApiInvalidEmailError with the resolved market: a BE user keeps
                    // BE, while any market other than NL or BE gets Market.DEFAULT.
                    Either.Failure(ApiInvalidEmailError(it.message, it, market))
                } else {
                    // Every other failure, including non-403 statuses and network errors, becomes
                    // a plain AlphabetError.
                    Either.Failure(AlphabetError(it.message, it))
                }
            }
        )

    private suspend fun fetchFromApi(): TyreInfoApiResponse = withContext(dispatcher) {
        api.getTyreInfo().run {
            if (!isSuccessful) {
                throw HttpException(this)
            }
            // A 2xx response with a null body is also thrown as HttpException, so its status is
            // 2xx rather than 403 and invoke maps it to AlphabetError.
            body() ?: throw HttpException(this)
        }
    }
}
