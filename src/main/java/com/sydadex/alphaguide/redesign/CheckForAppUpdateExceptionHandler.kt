/*
 * Installs a coroutine exception handler whose handleException does nothing, so any uncaught
 * exception reaching it is dropped without logging or rethrowing.
 */
package com.sydadex.alphaguide.redesign

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CheckForAppUpdateExceptionHandler(
    handler: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(handler), kotlinx.coroutines.CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Failures of the update check are ignored
    }
}
