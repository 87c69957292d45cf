package com.sydadex.alphaguide.driversjournal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.utils.silentExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuelReportOverviewViewModel(
    private val repository: DriversJournalRepository
) : ViewModel() {
    private val _vehicles = MutableLiveData<List<Vehicle.GenericVehicle>>()
    val vehicles: LiveData<List<Vehicle.GenericVehicle>> = _vehicles

    fun getVehicles(vehicleIds: List<String>) {
        // Runs on the IO dispatcher. An exception goes to the silent handler, so vehicles is not
        // updated at all in that case.
        viewModelScope.launch(
            Dispatchers.IO + silentExceptionHandler
        ) {
            val response = repository.getVehicles(vehicleIds)
            if (response.isSuccessful) {
                // postValue is needed off the main thread. Rapid repeated posts may deliver only
                // the latest list.
                _vehicles.postValue(response.body())
            } else {
                // An unsuccessful response is shown as an empty list, not left unchanged.
                _vehicles.postValue(emptyList())
            }
        }
    }
}
