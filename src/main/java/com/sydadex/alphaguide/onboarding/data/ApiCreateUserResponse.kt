/*
 * Holds the single result string of a create-user response.
 */
package com.sydadex.alphaguide.onboarding.data

data class ApiCreateUserResponse(
    val result: String
)
