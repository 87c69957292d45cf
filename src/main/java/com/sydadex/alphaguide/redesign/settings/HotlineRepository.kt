/*
 * Loads the hotline through the aladin service on the given dispatcher and returns the outcome as
 * an Either instead of throwing. When forceNetwork is false, getHotline first tries a cached
 * model. It stores each valid network result under one fixed key, so later non-forced calls reuse
 * it. getHotlineClaims always calls the network and never reads or writes the cache. Both methods
 * turn any thrown error into Either.Failure.
 */
package com.sydadex.alphaguide.redesign.settings

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.data.CacheManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class HotlineRepository(
    private val aladinServiceContract: AladinServiceContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : HotlineContract {

    /**
     * The cache belongs to this repository instance, and only getHotline uses it, always under
     * HOTLINE_CACHE_KEY.
     */
    private val cachedHotlineModel = object : CacheManager<String, HotlineModel>() {}

    override suspend fun getHotline(forceNetwork: Boolean): Either<Throwable, HotlineModel> {
        return withContext(dispatcher) {
            if (!forceNetwork) {
                // A null lookup means there is no cached model, so the code falls through to the
                // network fetch.
                cachedHotlineModel.getCachedValue(HOTLINE_CACHE_KEY)?.let {
                    return@withContext Either.Success(it)
                }
            }
            val hotline = try {
                val hotline = aladinServiceContract.aladinService.getHotlineNumber()

                // A model with a null or empty phone number is treated as a failure, so it is
                // neither cached nor returned.
                if (hotline.phoneNumber.isNullOrEmpty()) {
                    throw IllegalArgumentException("no phone number")
                }
                hotline
            } catch (t: Throwable) {
                // The early return skips updateCache, so a failed fetch leaves any earlier cached
                // model in place.
                return@withContext Either.Failure(t)
            }
            cachedHotlineModel.updateCache(HOTLINE_CACHE_KEY, hotline)
            Either.Success(hotline)
        }
    }

    override suspend fun getHotlineClaims(): Either<Throwable, HotlineModel> {
        return withContext(dispatcher) {
            try {
                val response = aladinServiceContract.aladinService.getClaimsHotlineNumber()
                // A non-2xx response is turned into HttpException so it ends in the same Failure
                // path as other errors.
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                val body = response.body()
                    ?: throw IllegalArgumentException("empty body")
                Either.Success(body)
            } catch (t: Throwable) {
                Either.Failure(t)
            }
        }
    }

    companion object {
        const val HOTLINE_CACHE_KEY = "hotline_cache_key"
    }
}
