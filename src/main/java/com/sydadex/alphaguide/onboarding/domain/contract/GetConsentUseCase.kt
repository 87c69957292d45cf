/*
 * Decides whether the user has given consent by reading it from the home response, unless the
 * authentication version rules that out.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.FeatureNotImplemented
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract

class GetConsentUseCase(
    val homeContract: HomeContract,
    val featureFlagContract: FeatureFlagContract
) {
    suspend fun isConsentGiven(): Either<Throwable, Boolean> {
        // Under V1 no request is made, and the caller gets a FeatureNotImplemented failure instead
        // of a Boolean.
        return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
            Either.Failure(FeatureNotImplemented)
        } else {
            homeContract.getHome(true).map { it.consentGiven }
        }
    }
}
