package com.sydadex.alphaguide.onboarding.contract

/**
 * Error shown on the connect-contract screen; NONE while there is none.
 */
enum class ConnectContractErrorTypeEnum {
    NONE,
    SERVER_ERROR,
    GENERAL_ERROR,
}
