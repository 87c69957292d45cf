/*
 * On loaded taxable months, lowers the pending count, updates loading state against the months
 * error, then posts the separately passed months list.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import retrofit2.Response

internal fun MileageReportViewModel.onTaxableMonthsLoaded(
    response: Response<List<TaxableMonth>>,
    months: List<TaxableMonth>
) {
    pendingRequests--
    updateLoadingState(response, LoadingState.ERROR.LoadingMonths)

    _taxableMonths.postValue(months)
}
