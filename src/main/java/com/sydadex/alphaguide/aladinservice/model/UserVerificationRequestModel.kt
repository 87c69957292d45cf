/*
 * Pairs an email address with a verification code for a verification request.
 */
package com.sydadex.alphaguide.aladinservice.model

data class UserVerificationRequestModel(
    val email: String,
    val verificationCode: String,
)
