/*
 * View state for the service centre data, with an optional error and a loading flag; the defaults
 * give an empty, idle state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError

data class ViewStateAdditionalServices(
    val viewData: ServiceCentre = ServiceCentre(),
    val error: AppointmentError? = null,
    val loading: Boolean = false
)
