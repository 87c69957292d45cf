package com.sydadex.alphaguide.onboarding.data

/**
 * Body of POST account/register.
 */
data class VerifyAlphabetEmailRequestModel(
    val email: String
)
