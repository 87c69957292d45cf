/*
 * One feature entry from the home response; its width may be absent.
 */
package com.sydadex.alphaguide.onboarding.data.api

data class ApiFeature(
	val name: String,
	val title: String,
	val description: String,
	val width: ApiWidth?,
)
