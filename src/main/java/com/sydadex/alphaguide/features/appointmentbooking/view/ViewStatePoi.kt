/*
 * Sealed, so an exhaustive when covers Loading, Success and Failure without an else branch.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError

sealed class ViewStatePoi {
    data object Loading : ViewStatePoi()
    /**
     * Not a data class, so equality is by identity.
     */
    class Success(val tyreHotelList: ServiceCentreList) : ViewStatePoi()
    class Failure(val error: AppointmentError) : ViewStatePoi()
}
