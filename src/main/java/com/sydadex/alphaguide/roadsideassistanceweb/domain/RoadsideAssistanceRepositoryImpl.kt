/*
 * Fetches the roadside assistance web data through the API on the given dispatcher and turns every
 * result into an Either. A successful response with a body becomes Success. A
 * NoConnectivityException becomes NoInternetError, and any other failure becomes UnknownError.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.domain

import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoadsideAssistanceRepositoryImpl(
    val api: RoadsideAssistanceWebApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RoadsideAssistanceWebRepository {

    override suspend fun getRoadsideAssistanceWebData(): Either<AlphabetError, ProviderApiResponseModel> =
        withContext(dispatcher) {
            try {
                val response = api.getRoadsideAssistanceWebData()
                // A non-2xx status such as 404 or 500 fails here, before the body is read.
                if (!response.isSuccessful) return@withContext Either.Failure(UnknownError())
                // A 2xx response with a null body throws, and the catch below maps that to
                // UnknownError.
                return@withContext Either.Success(
                    response.body() ?: throw UnknownError(),
                )
            } catch (e: Exception) {
                return@withContext when (e) {
                    is NoConnectivityException -> {
                        Either.Failure(NoInternetError)
                    }
                    else -> {
                        Either.Failure(UnknownError())
                    }
                }
            }
        }
}
