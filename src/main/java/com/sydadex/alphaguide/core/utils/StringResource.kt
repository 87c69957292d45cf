package com.sydadex.alphaguide.core.utils

import android.content.Context
import androidx.annotation.StringRes

/**
 * StringResource is a wrapper for an Android string resource that can have no parameters
 * or a list of format parameters
 */
data class StringResource(
    @StringRes val res: Int, // The string resource ID
    val parameters: List<StringWrapper> = emptyList(), // The list of essential parameter for a string resource
) : StringWrapper {
    /**
     * Returns a text with the parameter that essential for this specific resource
     *
     * @param context to find the string
     * @return a text with the parameter that essential for this specific resource
     */
    override fun getString(context: Context): String =
        context.getString(res, *parameters.unwrap(context).toTypedArray())

    // Formats the resource with the given arguments instead of the stored parameters
    override fun getString(context: Context, vararg parameters: Any): String =
        context.getString(res, *parameters)
}
