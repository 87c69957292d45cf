/*
 * Carries the description and failure reason of a failed account creation.
 */
package com.sydadex.alphaguide.onboarding.data

class ApiCreateUserErrorResponse(
    val description: String,
    val reason: CreateAccountFailureType
)
