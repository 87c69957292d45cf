/*
 * Declares the home data operations; getHome defaults forceNetwork to true, and UserLogoutUseCase
 * calls clearCache when the user logs out.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.api.ApiHomeResponse

interface HomeContract {
    suspend fun getHome(forceNetwork: Boolean = true): Either<Throwable, ApiHomeResponse>
    suspend fun updateMarket(market: String): Either<Throwable, Unit>
    suspend fun getMyAlphabet(): Either<Throwable, Unit>
    fun clearCache()
}
