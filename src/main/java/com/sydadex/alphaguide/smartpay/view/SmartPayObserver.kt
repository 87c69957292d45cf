/*
 * Wraps a lambda as a LiveData Observer, and onChanged passes each new value straight to it.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer adapter around a function; equality follows the wrapped function.
 */
internal class SmartPayObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same lambda count as the same observer, and hashCode uses that
     * delegate to stay consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) = function(value)
}
