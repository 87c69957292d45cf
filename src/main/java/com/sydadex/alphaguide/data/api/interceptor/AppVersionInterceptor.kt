package com.sydadex.alphaguide.data.api.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app version (the one the settings screen shows) as the App-Version header.
 */
class AppVersionInterceptor : Interceptor {
    val appVersion = "9.8.0"
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("App-Version", appVersion)
            .build()
        return chain.proceed(request)
    }
}
