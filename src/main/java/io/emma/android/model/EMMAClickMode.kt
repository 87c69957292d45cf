/*
 * Holds how a click on in-app content is recognised: a raw type string read from JSON plus an
 * optional call-to-action URL. The type property maps that string onto Type, and default builds a
 * TAP mode.
 */
package io.emma.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EMMAClickMode(
    @field:SerializedName("type")
    val rawType: String,
    val ctaUrl: String?) : Serializable {

    enum class Type {
        TAP, DEEPLINK, CUSTOM_URL, CHANGE_URL;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "tap", "Deeplink" or any unknown string all
             * fall back to TAP.
             */
            fun stringToEnum(value: String): Type {
                return when (value) {
                    "deeplink" -> DEEPLINK
                    "customUrl" -> CUSTOM_URL
                    "changeUrl" -> CHANGE_URL
                    else -> TAP
                }
            }
        }
    }

    val type: Type
        get() {
            val enumName = Type.stringToEnum(rawType).name
            var eType = Type.TAP

            try {
                eType = Type.valueOf(enumName)
            } catch (ignored: Exception) { }

            return eType
        }

    companion object {
        @JvmStatic
        val default: EMMAClickMode
            get() = EMMAClickMode(Type.TAP.name.lowercase(), null)
    }
}
