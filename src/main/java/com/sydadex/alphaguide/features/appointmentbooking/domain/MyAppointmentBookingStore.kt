/*
 * Declares persistence for the user's own bookings: add, remove, read once as a list, observe as a
 * Flow, and a count that may be null.
 */
package com.sydadex.alphaguide.features.appointmentbooking.domain

import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import kotlinx.coroutines.flow.Flow

interface MyAppointmentBookingStore {

    suspend fun storeUserMyBooking(myBooking: UserBooking)

    suspend fun getUserMyBooking(): ArrayList<UserBooking>

    suspend fun removeMyBooking(booking: UserBooking)

    fun getUserMyBookingFlow(): Flow<ArrayList<UserBooking>>
    suspend fun getMyBookingCount(): Int?
}
