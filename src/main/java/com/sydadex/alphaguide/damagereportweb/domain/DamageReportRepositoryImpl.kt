/*
 * Fetches the damage report web data on the injected dispatcher and returns every outcome as an
 * Either, so no exception leaves this method. A 2xx reply with a body becomes Success. A non-2xx
 * reply or any thrown exception becomes Failure, and only NoConnectivityException is mapped to
 * NoInternetError.
 */
package com.sydadex.alphaguide.damagereportweb.domain

import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DamageReportRepositoryImpl(
    private val api: DamageReportWebApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DamageReportWebRepository {
    override suspend fun getDamageReportWebData(): Either<AlphabetError, ProviderApiResponseModel> {
        // The dispatcher defaults to Dispatchers.IO, so the network call runs off the caller's
        // thread unless another dispatcher is passed in.
        return withContext(dispatcher){
            try {

                val response = api.getDamageReportWebData()

                if (response.isSuccessful) {
                    // A successful response without a body ends up as an unknown error
                    val providerResponse = response.body() ?: throw UnknownError()

                    return@withContext Either.Success(
                        providerResponse
                    )
                } else {
                    // Every non-2xx status, such as 404 or 500, gives the same UnknownError, and
                    // the status code is dropped.
                    return@withContext Either.Failure(
                        UnknownError()
                    )
                }
            } catch (e: Exception) {
                if (e is NoConnectivityException) {
                    return@withContext Either.Failure(
                        NoInternetError
                    )
                } else {
                    // Any other exception, such as a parsing failure, is reported as a plain
                    // UnknownError.
                    return@withContext Either.Failure(
                        UnknownError()
                    )
                }
            }
        }
    }

}
