/*
 * On a finished mileage request, lowers the pending count, updates loading state against the
 * mileages error and forwards the entries, or an empty list when null.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import retrofit2.Response

internal fun MileageReportViewModel.onMileagesLoadFinished(response: Response<List<MileageEntry>>) {
    pendingRequests--
    updateLoadingState(response, LoadingState.ERROR.LoadingMileages)
    onMileageEntriesLoaded(entries ?: emptyList())
}
