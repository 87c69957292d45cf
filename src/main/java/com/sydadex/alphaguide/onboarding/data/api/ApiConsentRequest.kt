/*
 * Request body carrying the user's yes or no consent choice.
 */
package com.sydadex.alphaguide.onboarding.data.api

data class ApiConsentRequest(
	val consent: Boolean,
)
