package com.sydadex.alphaguide.data.api.interceptor

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored OIDC access token as "Authorization: Bearer <token>". TokenInterceptor
 * refreshes it on a 401.
 */
class AuthorizationInterceptor(private val authenticationTokenContract: AuthenticationTokenContract) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${authenticationTokenContract.authTokenV2}")
            .build()
        return chain.proceed(request)
    }
}
