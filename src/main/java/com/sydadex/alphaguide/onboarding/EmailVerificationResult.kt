package com.sydadex.alphaguide.onboarding

/**
 * Outcome of checking the sign-in email with the backend (SignInScreenViewModel).
 */
enum class EmailVerificationResult {
    SUCCESS,
    NO_ACCOUNT_FOUND,
    GCDM_ACCOUNT_ONLY,
    ERROR,
    NETWORK_ERROR,
}
