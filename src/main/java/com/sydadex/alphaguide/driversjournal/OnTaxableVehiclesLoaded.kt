/*
 * On loaded taxable vehicles, lowers the pending count, updates loading state against the vehicles
 * error, then posts the separately passed vehicles list as the new value.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.driversjournal.MileageReportViewModel.LoadingState
import retrofit2.Response

internal fun MileageReportViewModel.onTaxableVehiclesLoaded(
    response: Response<List<Vehicle.TaxableVehicle>>,
    vehicles: List<Vehicle.TaxableVehicle>
) {
    pendingRequests--
    updateLoadingState(response, LoadingState.ERROR.LoadingVehicles)

    _taxableVehicles.postValue(vehicles)
}
