/*
 * Declares one suspending fetch of legal links for a country ISO code, returning Either a
 * Throwable or the response.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.ApiLegalLinksResponse

interface LegalLinksContract {
    suspend fun getLegalLinks(userCountryISO: String): Either<Throwable, ApiLegalLinksResponse>
}
