/*
 * Coroutine exception handler for the taxable-vehicles load: an uncaught failure in a coroutine
 * carrying it is printed, logged as an error and turned into the model's vehicles loading error.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import com.sydadex.alphaguide.utils.logErr
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LoadTaxableVehiclesExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MileageReportViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The logged text below holds no exception details, so the stack trace printed here is the
        // only record of the cause.
        exception.printStackTrace()
        model.logErr("error loading taxables")
        model._loadingState.postValue(LoadingState.ERROR.LoadingVehicles)
    }
}
