/*
 * Maps each campaign click kind to a lowercase string and back: toString returns the stored
 * string, and fromString reverses it, giving null for null or any unknown string.
 */
package io.emma.android.enums

import kotlin.jvm.JvmStatic

enum class CampaignClickType(private val type: String) {
    TAP("tap"),
    DEEPLINK("deeplink"),
    CUSTOM_URL("custom_url"),
    CHANGE_URL("url_change");

    override fun toString(): String {
        return type
    }

    companion object {
        @JvmStatic
        fun fromString(type: String?): CampaignClickType? {
            return when (type) {
                "deeplink" -> DEEPLINK
                "custom_url" -> CUSTOM_URL
                "url_change" -> CHANGE_URL
                "tap" -> TAP
                else -> null
            }
        }
    }
}
