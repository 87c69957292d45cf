/*
 * OkHttp calls this Authenticator after a 401 and sends whatever request it returns. A null return
 * gives up and passes the 401 to the caller. The request is signed again with the stored token,
 * and the refresh-token API is called only when no other thread has changed that token since the
 * failure. A counter shared across threads limits the attempts, and an unauthorized refresh logs
 * the user out.
 */
package com.sydadex.alphaguide.data.api.interceptor

import android.util.Log
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

private const val TAG = "TokenInterceptor"
private const val MAX_NETWORK_RETRY = 5

class TokenInterceptor(
    val authenticationTokenContract: AuthenticationTokenContract,
    val userAuthenticationContract: UserAuthenticationContract,
    val authenticationContract: AuthenticationContract,
) : Authenticator {
    /**
     * Read and written only inside synchronized(this).
     */
    var retryCount = 0

    override fun authenticate(route: Route?, response: Response): Request? {
        synchronized(this) {
            // A request's first 401 starts a new count, so the limit applies per request.
            if (response.priorResponse == null) retryCount = 0
            // Example: after five retries in one chain of 401s, the sixth 401 returns null and
            // resets the counter to zero.
            if (retryCount >= MAX_NETWORK_RETRY) {
                retryCount = 0
                return null
            }
        }
        Log.d(TAG, "failed request  ${response.request.url}")
        val originalAccessToken = authenticationTokenContract.authTokenV2
        val tokenType = authenticationTokenContract.tokenType
        // A request with no Bearer header, or no stored token, is not retried and falls through to
        // the null at the end.
        if (isRequestWithAccessToken(response) && originalAccessToken.isNotEmpty()) {
            // Only one thread refreshes; the others reuse the token it stored
            synchronized(this) {
                var tokenRefreshStatus: TokenRefreshStatus
                // The counter lives on this instance, so requests failing at the same time share it.
                retryCount++
                val newAccessToken: String
                Log.d(TAG, "in synchronized")
                Log.d(TAG, "failed request  in sync ${response.request.url}")
                val currentAccessToken = authenticationTokenContract.authTokenV2
                Log.d(TAG, "new access token read")
                // Equal tokens mean no other thread has refreshed yet, so this thread refreshes.
                // Otherwise it reuses the token that thread stored.
                return if (originalAccessToken == currentAccessToken) {
                    Log.d(TAG, "update token")
                    tokenRefreshStatus = callRefreshTokenAPI()
                    when (tokenRefreshStatus) {
                        // On FAILURE nothing was saved, so the request is sent again with the old
                        // token. Only the retry limit stops the repeats.
                        TokenRefreshStatus.SUCCESS, TokenRefreshStatus.FAILURE -> {
                            newAccessToken = authenticationTokenContract.authTokenV2
                            Log.d(
                                TAG,
                                "make request  with updated access token"
                            )
                            newRequestWithAccessToken(
                                response.request,
                                tokenType,
                                newAccessToken
                            )
                        }
                        TokenRefreshStatus.UNAUTHORIZED -> {
                            authenticationContract.setUserLoggedOut()
                            null
                        }
                    }
                } else {
                    Log.d(TAG, "make request with new access")
                    newRequestWithAccessToken(response.request, tokenType, currentAccessToken)
                }
            }
        }
        return null
    }

    /**
     * The prefix check is case-sensitive, so a header starting "bearer" is not treated as
     * token-authenticated.
     */
    fun isRequestWithAccessToken(response: Response): Boolean {
        val header = response.request.header("Authorization")
        return header != null && header.startsWith("Bearer")
    }

    fun newRequestWithAccessToken(
        request: Request,
        tokenType: String,
        accessToken: String,
    ): Request {
        // header() replaces any existing Authorization value instead of adding a second one.
        return request.newBuilder()
            .header("Authorization", "${tokenType} $accessToken")
            .build()
    }

    /**
     * runBlocking stops the OkHttp thread, which still holds the monitor, so other 401s wait until
     * the refresh ends.
     */
    fun callRefreshTokenAPI(): TokenRefreshStatus = runBlocking {
        val authenticationResponse =
            userAuthenticationContract.getNewToken(authenticationTokenContract.refreshToken)

        return@runBlocking authenticationResponse.fold({ error ->
            return@fold if (error is IllegalAccessException) {
                Log.d(TAG, "Token expired error: $error")
                TokenRefreshStatus.UNAUTHORIZED
            } else {
                TokenRefreshStatus.FAILURE
            }
        }, { userTokenResponse ->
            authenticationTokenContract.saveUserTokenResponse(userTokenResponse)
            TokenRefreshStatus.SUCCESS
        }) as TokenRefreshStatus
    }
}
