/*
 * Payload for createUser; the user's country ISO code travels as market.
 */
package com.sydadex.alphaguide.onboarding.data

data class CreateUserRequest(
    val firstName: String,
    val lastName: String,
    val market: String,
    val gcdm: Boolean,
    val email: String
)
