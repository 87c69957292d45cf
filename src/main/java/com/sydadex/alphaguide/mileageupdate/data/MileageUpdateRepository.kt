/*
 * Fetches and updates the last read mileage through the mileage API, turning results into Either
 * values and keeping the latest fetched value in a cache under one key. Reads run on the given
 * dispatcher, map the response to the domain model and store it. Updates post the new value, then
 * fetch it again to refresh the cache. Callers can watch the cached value as a Flow or check
 * whether one exists.
 */
package com.sydadex.alphaguide.mileageupdate.data

import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.data.CacheManager
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.mileageupdate.data.model.ApiLastReadMileageResponse
import com.sydadex.alphaguide.mileageupdate.data.model.ApiMileageUpdateRequest
import com.sydadex.alphaguide.mileageupdate.data.model.toDomainModel
import com.sydadex.alphaguide.mileageupdate.domain.contract.MileageUpdateRepositoryContract
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage
import com.sydadex.alphaguide.mileageupdate.domain.model.UpdateMileageError
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

class MileageUpdateRepository(
    private val mileageUpdateApi: MileageUpdateApiContract,
    private val authenticationTokenContract: AuthenticationTokenContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MileageUpdateRepositoryContract {
    /**
     * Created per repository instance; getLastRead and updateLastRead both write to it under
     * LAST_READ_MILEAGE.
     */
    private val cachedMileage: CacheManager<String, LastReadMileage> = CachedMileageCache()

    override suspend fun getLastRead(): Either<AlphabetError, LastReadMileage> {
        // runCatching turns network and HTTP failures into Either.Failure instead of letting them
        // propagate; on success the mapped value is cached before it is returned.
        return runCatching { getMileageUpdateLastReadValue() }.fold(
            onSuccess = { response ->
                val lastRead = response.toDomainModel()
                cachedMileage.updateCache(LAST_READ_MILEAGE, lastRead)
                Either.Success(lastRead)
            },
            onFailure = { e ->
                when (e) {
                    is HttpException -> {
                        // A 403 response becomes ApiInvalidEmailError carrying the HTTP message;
                        // every other status code becomes UnknownError.
                        if (e.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            Either.Failure(
                                ApiInvalidEmailError(
                                    e.message(),
                                    cause = e
                                )
                            )
                        } else {
                            Either.Failure(UnknownError())
                        }
                    }

                    is NoConnectivityException -> Either.Failure(NoInternetError)

                    else -> Either.Failure(UnknownError())
                }
            }
        )
    }

    /**
     * Uses the current auth token on the dispatcher. A non-2xx status and a missing body both
     * throw HttpException, so a 200 with a null body ends up as UnknownError in getLastRead.
     */
    private suspend fun getMileageUpdateLastReadValue(): ApiLastReadMileageResponse = withContext(dispatcher) {
        val response = mileageUpdateApi.mileageUpdateApi
            .getMileageUpdate(authenticationTokenContract.authToken)
        if (!response.isSuccessful) throw HttpException(response)
        response.body() ?: throw HttpException(response)
    }

    /**
     * Converts lastRead with toInt, so a non-numeric string throws inside runCatching and returns
     * as Failure; errors here are raw Throwables rather than AlphabetError.
     */
    override suspend fun updateLastRead(lastRead: String): Either<Throwable, Unit> =
        withContext(dispatcher) {
            runCatching {
                // Only a connectivity failure of the update call itself is reported as NoInternetError
                val response = try {
                    mileageUpdateApi.mileageUpdateApi.updateMileage(
                        alphaGuideAuthToken = authenticationTokenContract.authToken,
                        body = ApiMileageUpdateRequest(lastRead.toInt())
                    )
                } catch (e: NoConnectivityException) {
                    // Returns from withContext directly, bypassing the fold below.
                    return@withContext Either.Failure(NoInternetError)
                }
                if (!response.isSuccessful) {
                    // The error body text, or "Unknown error" when there is none, becomes the
                    // message.
                    throw UpdateMileageError(response.errorBody()?.string() ?: "Unknown error")
                }
                // Reads the stored value back after a successful post; if this read throws, the
                // whole update returns Failure even though the post went through.
                val lastReadMileage = getMileageUpdateLastReadValue().toDomainModel()
                cachedMileage.updateCache(LAST_READ_MILEAGE, lastReadMileage)
                Unit
            }.fold(
                onSuccess = { Either.Success(Unit) },
                onFailure = { Either.Failure(it) }
            )
        }

    /**
     * The flow only reflects values this repository wrote in getLastRead or updateLastRead.
     */
    override fun getMileageReportFromCacheAsFlow(): Flow<LastReadMileage> {
        return cachedMileage.getCacheFlow(LAST_READ_MILEAGE)
    }

    /**
     * Checks only the single LAST_READ_MILEAGE entry.
     */
    override fun hasCachedValue(): Boolean {
        return cachedMileage.getCachedValue(LAST_READ_MILEAGE) != null
    }

    companion object {
        /**
         * The only key used for cache reads and writes in this repository.
         */
        const val LAST_READ_MILEAGE: String = "last_read_mileage"
    }
}
