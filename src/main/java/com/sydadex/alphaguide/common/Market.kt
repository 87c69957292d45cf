package com.sydadex.alphaguide.common

/**
 * Markets the app serves. [code] is the lowercase country code used in R.array.markets and stored
 * in the settings; an unknown code maps to [DEFAULT].
 */
enum class Market(val code: String) {
    AT("at"),
    BE("be"),
    CH("ch"),
    DE("de"),
    DK("dk"),
    ES("es"),
    FR("fr"),
    GB("gb"),
    LU("lu"),
    NL("nl"),
    PL("pl"),
    IT("it"),
    SE("se"),
    US_ES("us_es"),
    DEFAULT("");

    companion object {
        @JvmStatic
        operator fun get(code: String?): Market =
            entries.firstOrNull { it != DEFAULT && it.code.equals(code, ignoreCase = true) } ?: DEFAULT

        @JvmStatic
        fun hasMarket(code: String?): Boolean = get(code) != DEFAULT
    }
}
