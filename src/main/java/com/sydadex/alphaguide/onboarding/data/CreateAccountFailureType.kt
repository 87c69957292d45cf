package com.sydadex.alphaguide.onboarding.data

/**
 * The reason field of a failed account creation, read by name from the server's JSON.
 */
enum class CreateAccountFailureType {
    ACCOUNT_NOT_FOUND,
    ACCOUNT_ALREADY_EXISTS,
    INVALID_INPUT,
    UNKNOWN,
}
