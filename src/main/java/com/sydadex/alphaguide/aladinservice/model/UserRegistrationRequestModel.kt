/*
 * Carries market, language, email and privacy consent for a user registration request.
 */
package com.sydadex.alphaguide.aladinservice.model

data class UserRegistrationRequestModel(
    val market: String,
    val language: String,
    val email: String,
    val dataPrivacyAccepted: Boolean,
)
