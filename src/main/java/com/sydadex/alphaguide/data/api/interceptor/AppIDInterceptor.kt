package com.sydadex.alphaguide.data.api.interceptor

import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's stored UUID (created on first use) as the Alphabet-App-Id header.
 */
class AppIDInterceptor(private val userAuthenticationContract: UserAuthenticationContract) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Alphabet-App-Id", userAuthenticationContract.generateUUID())
            .build()
        return chain.proceed(request)
    }
}
