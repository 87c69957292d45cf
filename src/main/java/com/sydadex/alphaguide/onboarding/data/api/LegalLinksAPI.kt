/*
 * Fetches the legal links for one market, which is passed in the URL path.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.sydadex.alphaguide.onboarding.data.ApiLegalLinksResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

public interface LegalLinksAPI {
    /**
     * Retrofit URL-encodes market before it replaces {market}.
     */
    @GET("account/legal-links/{market}")
    suspend fun getLegalLinks(
        @Path("market") market: String
    ):Response<ApiLegalLinksResponse>
}
