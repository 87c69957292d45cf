/*
 * Consent flag the server returns after consent is set.
 */
package com.sydadex.alphaguide.onboarding.data.api

data class ApiConsentResponse(
	val consent: Boolean,
)
