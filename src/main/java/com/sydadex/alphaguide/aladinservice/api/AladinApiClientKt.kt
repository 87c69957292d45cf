@file:JvmName("AladinApiClientKt")

package com.sydadex.alphaguide.aladinservice.api

import org.json.JSONObject

/**
 * Returns an empty string for null or empty text, text that is not JSON, or JSON without a
 * "reason" key.
 */
fun getErrorReasonFromResponse(errorText: String?): String {
    return if (errorText.isNullOrEmpty()) {
        ""
    } else {
        try {
            JSONObject(errorText).getString("reason").orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * The one switch that points every backend at another server: when the system property
 * "alphaguide.backend" is set (e.g. "http://localhost:8089/"), its scheme, host and port replace
 * those of [url] and the path and query stay; otherwise [url] is returned as given.
 */
fun backendUrl(url: String): String {
    val backend = System.getProperty("alphaguide.backend") ?: return url
    val hostStart = url.indexOf("://") + 3
    val pathStart = url.indexOfAny(charArrayOf('/', '?', '#'), hostStart).let { if (it < 0) url.length else it }
    return backend.trimEnd('/') + url.substring(pathStart)
}
