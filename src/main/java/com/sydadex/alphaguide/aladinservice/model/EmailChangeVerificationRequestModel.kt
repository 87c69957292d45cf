package com.sydadex.alphaguide.aladinservice.model

/**
 * Same email/newEmail pair as the change request; named arguments avoid swapping them.
 */
data class EmailChangeVerificationRequestModel(
    val email: String, // The customers original email address
    val authToken: String,
    val verificationCode: String, // OTP
    val newEmail: String //new email to change. The email address the user wants to use.
)
