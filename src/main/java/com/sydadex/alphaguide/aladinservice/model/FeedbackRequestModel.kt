/*
 * Carries a feedback message, the sender's contact details and consent text.
 */
package com.sydadex.alphaguide.aladinservice.model

data class FeedbackRequestModel(
    val name: String,
    val emailAddress: String,
    val phoneNumber: String,
    val message: String,
    val consentText: String
)
