package com.sydadex.alphaguide.onboarding.data.api

/**
 * Body of the consent POST; the flag is sent under the key "consent".
 */
internal data class ApiConsentRequest(
	val consent: Boolean,
)
