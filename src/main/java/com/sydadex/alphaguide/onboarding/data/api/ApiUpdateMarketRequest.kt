/*
 * Request body naming the market to switch the user to.
 */
package com.sydadex.alphaguide.onboarding.data.api

data class ApiUpdateMarketRequest(
	val market: String,
)
