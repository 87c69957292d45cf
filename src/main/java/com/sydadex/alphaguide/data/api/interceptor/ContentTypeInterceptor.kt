/*
 * Rewrites the media headers of each outgoing request in one pass, choosing among three branches
 * by the Content-Type and Accept headers it already has.
 */
package com.sydadex.alphaguide.data.api.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the server's vendor content type to requests that have no Content-Type yet.
 * Binary downloads (Accept: application/octet-stream) get plain JSON instead.
 */
class ContentTypeInterceptor : Interceptor {
    val contentType = "application/example.server.v11+json"
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (chain.request().headers("Content-Type").isNotEmpty()) {
            return chain.proceed(chain.request())
        }
        if (!chain.request().headers("Accept")
                .contains("application/octet-stream")
        ) {
            // addHeader appends, so any Accept already present stays and the request sends two
            // Accept lines.
            val content = chain.request().newBuilder()
                .addHeader("Content-Type", contentType)
                .addHeader("Accept", "$contentType, application/json")
                .build()
            return chain.proceed(content)
        }
        // Accept is left unchanged in this branch.
        val newRequest = chain.request().newBuilder()
            .addHeader("Content-Type", "application/json").build()
        return chain.proceed(newRequest)
    }
}
