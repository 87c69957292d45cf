/*
 * Reads and writes the legal bundle at one path: GET fetches the bundle and POST records the
 * user's consent.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConsentAPI {

	/**
	 * No-cache makes caches revalidate with the server, so stale legal text is not served.
	 */
	@Headers("Cache-Control: no-cache")
	@GET("content/legal-bundle")
	suspend fun legalBundle(): Response<LegalBundleModel>

	@POST("content/legal-bundle")
	suspend fun setConsent(@Body consent: ApiConsentRequest): Response<ApiConsentResponse>
}
