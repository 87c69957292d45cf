package com.sydadex.alphaguide.onboarding.data.api

/**
 * Contract chosen for the user; the home response holds null when none is selected.
 */
data class SelectedContract(
	val number: String,
	val market: String
)
