/*
 * Each read builds a new coroutine exception handler that passes errors to logInfo and prints
 * stack traces.
 */
package com.sydadex.alphaguide.utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler

val ViewModel.silentExceptionHandler: CoroutineExceptionHandler
    get() = CoroutineExceptionHandler { _, e ->
        logInfo("silentExceptionHandler", e)
        e.printStackTrace()
    }
