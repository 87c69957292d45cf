/*
 * Returns the last mileage reading, either from a cached flow or from the repository, as an Either
 * of error or value. The cached path is taken only when the caller asks for it and the repository
 * reports a cached value; otherwise the repository call runs. Errors from the repository pass
 * through a mapping step that tags an invalid-email error with the current market for two markets.
 */
package com.sydadex.alphaguide.mileageupdate.domain.usecase

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.mileageupdate.domain.contract.MileageUpdateRepositoryContract
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class GetMileageLastReadValueUseCase(
    private val contract: MileageUpdateRepositoryContract,
    private val marketRepositoryContract: MarketRepositoryContract
) {
    suspend operator fun invoke(tryCache: Boolean = false): Either<AlphabetError, LastReadMileage> {
        // hasCachedValue() is evaluated before tryCache, and tryCache defaults to false, so a
        // plain invoke() always goes to the repository.
        return if (contract.hasCachedValue() && tryCache) {
            // Falls back to the repository when the cache holds no value
            contract.getMileageReportFromCacheAsFlow().firstOrNull()
                ?.let { Either.Success(it) }
                ?: getLastReadMileageFromRepo()
        } else getLastReadMileageFromRepo()
    }

    private suspend fun getLastReadMileageFromRepo(): Either<AlphabetError, LastReadMileage> {
        return contract.getLastRead()
            .mapLeft { error ->
                when (error) {
                    is ApiInvalidEmailError -> {
                        // The market is read only when the error is an invalid-email error.
                        val currentMarket = marketRepositoryContract.currentMarket
                        when (currentMarket) {
                            // For BE and NL a new error carrying the current market replaces the
                            // original; every other market keeps the original error.
                            Market.BE, Market.NL -> ApiInvalidEmailError(market = currentMarket)
                            else -> error
                        }
                    }

                    NoInternetError -> NoInternetError
                    else -> error
                }
            }
    }

    /**
     * Reads the cache only, with no repository fallback.
     */
    fun getLastReadMileageValueFlow(): Flow<LastReadMileage> {
        // This is the same flow whose first emission invoke() reads on the cached path.
        return contract.getMileageReportFromCacheAsFlow()
    }


}
