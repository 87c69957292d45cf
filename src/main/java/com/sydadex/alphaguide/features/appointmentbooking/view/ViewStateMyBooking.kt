/*
 * Pairs a UserBooking list with a loading flag; the defaults are empty and not loading.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking

data class ViewStateMyBooking(
    val viewData: List<UserBooking> = emptyList(),
    val loading: Boolean = false
)
