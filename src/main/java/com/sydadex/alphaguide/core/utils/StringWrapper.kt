/*
 * Models text that is resolved against an Android Context only when needed, from a literal or a
 * string resource id. The functions named like the interface build the StringVal or
 * StringResource, nested wrappers are resolved one by one through unwrap, and the Composable
 * overload takes the context from LocalContext.
 */
package com.sydadex.alphaguide.core.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

sealed interface StringWrapper {
    fun getString(context: Context): String

    fun getString(context: Context, vararg parameters: Any): String

    @Composable
    fun getString(): String = getString(LocalContext.current)

    companion object {
        fun empty(): StringVal {
            return StringWrapper("")
        }
    }
}

// Constructors

fun StringWrapper(@StringRes res: Int, params: List<StringWrapper> = emptyList()): StringResource {
    return StringResource(res = res, parameters = params)
}

fun StringWrapper(string: String, params: List<StringWrapper> = emptyList()): StringVal {
    return StringVal(value = string, parameters = params)
}

// Helpers

fun List<StringWrapper>.unwrap(context: Context): List<String> {
    return map { it.getString(context) }
}

fun Context.getString(wrapper: StringWrapper, vararg parameters: Any): String {
    return wrapper.getString(context = this, parameters = parameters)
}

/**
 * Only a StringVal with empty text counts; a resource wrapper reports false even if its resolved
 * text is empty.
 */
val StringWrapper.isEmpty: Boolean
    get() {
        return this is StringVal && value.isEmpty()
    }
