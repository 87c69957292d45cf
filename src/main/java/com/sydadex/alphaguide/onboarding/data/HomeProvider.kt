/*
 * Loads the home payload from the Aladin service and keeps it in an in-memory cache, and wraps two
 * more service calls, the my-alphabet fetch and the market update, as Either results. Each call
 * runs on the injected dispatcher, and anything thrown inside the runCatching blocks comes back as
 * Either.Failure. A successful network getHome writes the cache and the selected market in
 * settings. A null home body or clearCache empties the cache, so the next getHome without
 * forceNetwork goes to the network.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.data.CacheManager
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.onboarding.data.api.ApiHomeResponse
import com.sydadex.alphaguide.onboarding.data.api.ApiUpdateMarketRequest
import com.sydadex.alphaguide.onboarding.domain.contract.HomeContract
import com.sydadex.alphaguide.redesign.settings.SettingsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeProvider(
    private val aladinServiceContract: AladinServiceContract,
    private val featureFlagContract: FeatureFlagContract,
    private val settingsRepository: SettingsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : HomeContract {
    /**
     * Only the key "home" is used with this cache, so it holds at most the last processed home
     * response.
     */
    private val cachedHomeApi = object : CacheManager<String, ApiHomeResponse>() {}

    override suspend fun getHome(forceNetwork: Boolean): Either<Throwable, ApiHomeResponse> =
        withContext(dispatcher) {
            runCatching {
                if (!forceNetwork) {
                    // A non-null cached value returns from the whole withContext block. The
                    // network call and the settings update are skipped.
                    cachedHomeApi.getCachedValue("home")?.let {
                        return@withContext Either.Success(it)
                    }
                }
                val response = aladinServiceContract.aladinService.getHome()

                if (response.isSuccessful) {
                    response.body()?.let { home ->
                        // With V1 authentication the home response is marked as logged out
                        val homeResponse =
                            if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
                                // The flag is set before caching, so cache hits carry it as well.
                                home.copy(isLoggedOut = true)
                            } else {
                                home
                            }
                        Either.Success(homeResponse).also {
                            cachedHomeApi.updateCache("home", homeResponse)
                            // The stored market is updated only after a network fetch, never on a
                            // cache hit.
                            settingsRepository.selectedMarket = Market[homeResponse.market]
                        }
                    } ?: run {
                        // Emptying the cache here means an earlier response is not served after
                        // the server returned no body.
                        cachedHomeApi.clearCache()
                        Either.Failure(IllegalStateException("Body is null"))
                    }
                } else {
                    Either.Failure(IllegalStateException(response.errorBody().toString()))
                }
            }.getOrElse {
                Either.Failure(it)
            }
        }

    override suspend fun getMyAlphabet(): Either<Throwable, Unit> = withContext(dispatcher) {
        runCatching {
            val response = aladinServiceContract.aladinService.getMyAlphabetData()
            when {
                // The status is checked before the body. Only a non-null body matters; its content
                // is discarded.
                !response.isSuccessful -> Either.Failure(IllegalStateException(response.errorBody().toString()))
                response.body() != null -> Either.Success(Unit)
                else -> Either.Failure(IllegalStateException("Body is null"))
            }
        }.getOrElse { Either.Failure(it) }
    }

    override suspend fun updateMarket(market: String): Either<Throwable, Unit> =
        withContext(dispatcher) {
            runCatching {
                // The market string is sent wrapped in a request body.
                val request = ApiUpdateMarketRequest(market = market)
                val response = aladinServiceContract.aladinService.updateMarket(request)
                when {
                    !response.isSuccessful ->
                        Either.Failure(IllegalStateException(response.errorBody().toString()))

                    response.body() != null -> Either.Success(Unit)
                    else -> Either.Failure(IllegalStateException("Body is null"))
                }
            }.getOrElse { Either.Failure(it) }
        }

    /**
     * After this, the next getHome call fetches from the network even when forceNetwork is false.
     */
    override fun clearCache() {
        cachedHomeApi.clearCache()
    }
}
