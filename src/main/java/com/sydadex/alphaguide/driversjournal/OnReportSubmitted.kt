/*
 * On a finished submit, lowers the pending count, updates loading state against the posting error,
 * then reports whether the HTTP status was 2xx.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import retrofit2.Response

fun MileageReportViewModel.onReportSubmitted(response: Response<Void>, action: (Boolean) -> Unit) {
    pendingRequests--
    updateLoadingState(response, LoadingState.ERROR.Posting)

    action(response.isSuccessful)
}
