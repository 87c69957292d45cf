/*
 * Declares the authentication operations: code-for-token exchange, token refresh, logout, email
 * verification, and creating and clearing a UUID. Token calls return UserTokenResponse inside
 * Either.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.data.model.UserTokenResponse

/**
 * Contract/interface for Authentication Management
 */
interface UserAuthenticationContract {

    fun generateUUID(): String

    suspend fun getAccessToken(
        codeVerifier: String,
        code: String,
        redirectUri: String
    ): Either<Throwable, UserTokenResponse>

    suspend fun getNewToken(refreshToken: String): Either<Throwable, UserTokenResponse>

    suspend fun logout(token: String)

    fun clearUUID()
    suspend fun verifyUserEmail(email: String): Either<Throwable, Boolean>
}
