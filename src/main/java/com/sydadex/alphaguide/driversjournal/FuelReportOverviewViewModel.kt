/*
 * Fetches vehicles for a list of ids from the repository and publishes them through the vehicles
 * LiveData for observers. Each getVehicles call starts its own coroutine, so several calls can
 * overlap, and each one posts a value when it finishes.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.utils.silentExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuelReportOverviewViewModel(
    private val repository: DriversJournalRepository
) : ViewModel() {
    private val _vehicles = MutableLiveData<List<Vehicle.GenericVehicle>>()
    val vehicles: LiveData<List<Vehicle.GenericVehicle>> = _vehicles

    fun getVehicles(vehicleIds: List<String>) {
        // Runs on the IO dispatcher. A failed request is shown as an empty list, like an
        // unsuccessful response.
        viewModelScope.launch(
            Dispatchers.IO + silentExceptionHandler
        ) {
            val response = try {
                repository.getVehicles(vehicleIds)
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of posting an empty list.
                if (e is CancellationException) throw e
                _vehicles.postValue(emptyList())
                return@launch
            }
            if (response.isSuccessful) {
                // postValue is used because this code runs on the IO dispatcher, not the main
                // thread.
                _vehicles.postValue(response.body())
            } else {
                _vehicles.postValue(emptyList())
            }
        }
    }
}
