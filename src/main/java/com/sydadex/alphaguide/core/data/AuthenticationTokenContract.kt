/*
 * Storage for the session's authentication tokens: one token stored directly, the fields of a
 * token response, and a way to clear them all.
 */
package com.sydadex.alphaguide.core.data

import com.sydadex.alphaguide.core.data.model.UserTokenResponse

interface AuthenticationTokenContract {
    fun clearToken()
    fun saveUserTokenResponse(it: UserTokenResponse)

    val authToken: String

    val legacyAuthToken: String

    val authTokenV2: String
    val tokenType: String

    val refreshToken: String
    val idToken: String

    fun storeAuthToken(
        authToken: String
    )
}
