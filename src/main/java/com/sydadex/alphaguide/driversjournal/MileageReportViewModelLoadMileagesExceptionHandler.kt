/*
 * Coroutine exception handler for the mileage load: an uncaught failure is logged as a warning
 * with just the exception message, which may be null, and the model's loading state becomes the
 * mileages error.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import com.sydadex.alphaguide.utils.logWarn
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadMileagesExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MileageReportViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logWarn("loadMileages", exception.message)
        model._loadingState.postValue(LoadingState.ERROR.LoadingMileages)
    }
}
