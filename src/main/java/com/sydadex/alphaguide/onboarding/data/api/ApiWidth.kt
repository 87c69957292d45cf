/*
 * Wraps the numeric width value that nests inside ApiFeature.
 */
package com.sydadex.alphaguide.onboarding.data.api

data class ApiWidth(
	val num: Int,
)
