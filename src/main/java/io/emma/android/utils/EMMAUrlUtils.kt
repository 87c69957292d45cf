package io.emma.android.utils

import android.net.Uri

import java.net.URI

object EMMAUrlUtils {

    @JvmStatic
    fun isWebAddress(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    @JvmStatic
    fun getUrlParams(uri: Uri): Map<String, String> {
        val params = HashMap<String, String>()
        if (uri.query != null) {
            val keys = uri.queryParameterNames
            // For a repeated key, getQueryParameter returns only the first value.
            keys.forEach { key ->
                uri.getQueryParameter(key)?.let { value ->
                    params[key] = value
                }
            }
        }
        return params
    }

    @JvmStatic
    fun areEqualsUrls(url1: String, url2: String): Boolean {
        try {
            val uri1 = URI.create(url1)
            val uri2 = URI.create(url2)

            val host1 = if (uri1.host != null && uri1.host.contains("www.")) uri1.host.split("www.")[1] else uri1.host
            val host2 = if (uri2.host != null && uri2.host.contains("www.")) uri2.host.split("www.")[1] else uri2.host

            val path1 = if (uri1.path != null && uri1.path.endsWith("/")) uri1.path.substring(0, uri1.path.length - 1) else uri1.path
            val path2 = if (uri2.path != null && uri2.path.endsWith("/")) uri2.path.substring(0, uri2.path.length - 1) else uri2.path

            return host1 == host2 && path1 == path2
        } catch (e: Exception) {
            // URI.create rejects malformed input by throwing, and the method then returns false.
            EMMALog.e("Cannot convert URL to URI")
        }
        return false
    }
}
