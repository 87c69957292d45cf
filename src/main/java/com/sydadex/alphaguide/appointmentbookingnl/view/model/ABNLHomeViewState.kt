/*
 * Home screen state holding a loading flag, the service types to list and an optional tyre info
 * error; defaults give no loading, an empty list and a null error.
 */
package com.sydadex.alphaguide.appointmentbookingnl.view.model

import com.sydadex.alphaguide.appointmentbookingnl.AppointmentBookingServiceType
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view.TyreInfoError

data class ABNLHomeViewState(
    val isLoading: Boolean = false,
    val list: List<AppointmentBookingServiceType> = emptyList(),
    val error: TyreInfoError? = null,
)
