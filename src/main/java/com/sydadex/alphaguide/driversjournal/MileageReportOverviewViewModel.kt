/*
 * Holds mileage entries and loads one vehicle's details on the IO dispatcher, publishing the
 * result through vehicleDetails.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MileageReportOverviewViewModel(val djRepo : DriversJournalRepository) : ViewModel() {
    var mileageEntries : List<MileageEntry>? = null

    val vehicleDetails = MutableLiveData<Vehicle.GenericVehicle>()

    fun getVehicleDetails(vehicleId : String) {
        // Cleared first so observers see null during a new load rather than the previous vehicle.
        vehicleDetails.value = null
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            val response = djRepo.getVehicles(listOf(vehicleId))
            var vehicle : Vehicle? = null
            if (response.isSuccessful) {
                vehicle = response.body()?.firstOrNull()
            }

            // When the request fails or returns no vehicle, nothing is posted, so the value stays
            // null from the reset above. A non-generic vehicle makes the cast throw into
            // silentExceptionHandler.
            vehicleDetails.postValue(vehicle as Vehicle.GenericVehicle? ?: run {
                logInfo(this, "error getting vehicle detauks")
                return@launch
            })
        }
    }
}
