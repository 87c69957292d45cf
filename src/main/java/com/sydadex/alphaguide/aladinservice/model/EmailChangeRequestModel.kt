package com.sydadex.alphaguide.aladinservice.model

/**
 * email and newEmail are both Strings, so swapped positional arguments still compile.
 */
data class EmailChangeRequestModel(
    val market: String,
    val language: String,
    val email: String, // Current email
    val dataPrivacyAccepted: Boolean,
    val newEmail: String, // a new email to change this to
    val authToken: String
)
