package com.sydadex.alphaguide.redesign

/**
 * Login state seen by the main screen: INITIALIZING until the first value is known.
 */
enum class UserAuthenticationStatus {
    INITIALIZING,
    AUTHENTICATED,
    NOT_AUTHENTICATED
}
