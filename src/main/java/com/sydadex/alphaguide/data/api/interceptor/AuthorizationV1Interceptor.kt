/*
 * An OkHttp interceptor that reads the token on every request, so a changed token applies from the
 * next call.
 */
package com.sydadex.alphaguide.data.api.interceptor

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * V1 authentication: sends the stored legacy auth token as the AlphaGuide-Auth-Token header.
 */
class AuthorizationV1Interceptor(private val tokenProvider: AuthenticationTokenContract) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value of this name already on the request instead of adding a
        // second one.
        val request = chain.request().newBuilder()
            .header("AlphaGuide-Auth-Token", tokenProvider.authToken)
            .build()
        return chain.proceed(request)
    }
}
