/*
 * Declares access to a stored code verifier and challenge, each cleared by its own call.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

interface CodeVerifierContract {
    fun getCodeVerifier(): String

    fun getCodeChallenge(): String

    fun clearCodeVerifier()
    fun clearCodeChallenge()
}
