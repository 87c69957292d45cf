package com.sydadex.alphaguide.onboarding.domain.contract

/**
 * Holds a verifier and its challenge. UserLogoutUseCase clears both together on logout.
 */
interface CodeVerifierContract {
    val codeVerifier: String

    val codeChallenge: String

    fun clearCodeVerifier()
    fun clearCodeChallenge()
}
