package com.sydadex.alphaguide.data.api.interceptor

import com.sydadex.alphaguide.utils.SettingsUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device language, read on each request, as the Accept-Language header.
 */
class LanguageInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", SettingsUtils.getDeviceLanguage())
            .build()
        return chain.proceed(request)
    }
}
