/*
 * Holds a literal text that is returned as-is or, when nested wrappers are given, used as a
 * String.format pattern filled with their resolved text.
 */
package com.sydadex.alphaguide.core.utils

import android.content.Context

data class StringVal(
    val value: String,
    val parameters: List<StringWrapper> = listOf(),
) : StringWrapper {
    override fun getString(context: Context): String {
        return if (parameters.isEmpty()) value
        else {
            val args = parameters.unwrap(context).toTypedArray()
            String.format(value, *args)
        }
    }

    /**
     * Ignores the stored parameters and formats the value with the caller's arguments instead.
     */
    override fun getString(context: Context, vararg parameters: Any): String {
        return String.format(value, *parameters)
    }
}
