/*
 * Home payload with the market, device ID, upgrade and consent flags, the optional selected
 * contract and the feature list.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.google.gson.annotations.SerializedName

/**
 * Gson fills features from the JSON key "_features", not "features".
 */
data class ApiHomeResponse(
	val market: String,
	val deviceId: String,
	val upgradeVersionRequired: Boolean,
	val consentGiven: Boolean,
	val selectedContract: SelectedContract?,
	@SerializedName("_features") val features: List<ApiFeature>,
	val isLoggedOut: Boolean = false,
)
