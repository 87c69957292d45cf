/*
 * Coroutine exception handler for the taxable-months load: when a coroutine carrying it in its
 * context ends with an uncaught exception, it logs the throwable through the model and posts the
 * months loading error.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import com.sydadex.alphaguide.utils.logInfo
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadTaxableMonthsExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MileageReportViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logInfo(exception)
        model._loadingState.postValue(LoadingState.ERROR.LoadingMonths)
    }
}
