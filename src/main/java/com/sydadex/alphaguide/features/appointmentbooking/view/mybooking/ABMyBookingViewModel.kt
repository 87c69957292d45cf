/*
 * Holds the state for the user's bookings screen. On creation it marks the state as loading, waits
 * for the repository's status refresh and then mirrors each list from the repository's bookings
 * flow into that state. Adding and removing a booking go straight to the local booking store.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateMyBooking
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.utils.silentExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ABMyBookingViewModel(
    private val mabDataStore: MyAppointmentBookingStore,
    private val appointmentBookingRepo: AppointmentBookingRepository,
) : ViewModel() {

    val myBookings: MutableStateFlow<ViewStateMyBooking> = MutableStateFlow(ViewStateMyBooking())

    init {
        viewModelScope.launch {
            myBookings.update { state -> state.copy(loading = true) }
            appointmentBookingRepo.updateBookingsStatus()
            // Each emitted list replaces viewData and clears loading; the collection lasts until
            // viewModelScope is cancelled.
            appointmentBookingRepo.getMyBookings().collect { bookings ->
                myBookings.update { state -> state.copy(viewData = bookings, loading = false) }
            }
        }
    }

    fun removeBookingFromDataStore(booking: UserBooking) {
        // Removal runs on the IO dispatcher, and silentExceptionHandler receives any exception
        // thrown.
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            mabDataStore.removeMyBooking(booking)
        }
    }

    fun addBookingToDataStore(booking: UserBooking) {
        // This uses viewModelScope's default dispatcher, with no exception handler.
        viewModelScope.launch { mabDataStore.storeUserMyBooking(booking) }
    }
}
