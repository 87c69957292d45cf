package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.api.ApiConsentResponse

interface ConsentContract {
    /**
     * The error comes back on the Throwable side of Either, so callers map the result rather than
     * catch.
     */
    suspend fun setConsent(consent: Boolean): Either<Throwable, ApiConsentResponse>
    /**
     * Returns the legal bundle. It is not gated by [GetConsentUseCase].
     */
    suspend fun getLegalBundle(): Either<Throwable, LegalBundleModel>
}
