/*
 * Adds a fixed platform header to every request through OkHttp's interceptor chain, replacing any
 * value already set, and returns the chain's response unchanged.
 */
package com.sydadex.alphaguide.data.api.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend which client platform sends the request.
 */
class PlatformInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Platform", "android")
            .build()
        return chain.proceed(request)
    }
}
