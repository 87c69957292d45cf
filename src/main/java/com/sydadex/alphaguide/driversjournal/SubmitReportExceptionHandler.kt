/*
 * Coroutine exception handler for report submission: an uncaught failure is logged as an error
 * with just its message, which may be null, and the model's loading state becomes the posting
 * error.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import com.sydadex.alphaguide.utils.logErr
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SubmitReportExceptionHandler(key: CoroutineExceptionHandler.Key, val model: MileageReportViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.logErr("submitReport", exception.message)
        model._loadingState.postValue(LoadingState.ERROR.Posting)
    }
}
