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
