/*
 * Wraps the single auth token string of a registration response.
 */
package com.sydadex.alphaguide.aladinservice.model

data class UserRegistrationResponseModel(
    val authToken: String,
)
