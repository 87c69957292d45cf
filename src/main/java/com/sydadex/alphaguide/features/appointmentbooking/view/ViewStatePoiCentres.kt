/*
 * Starts with isLoading true and both viewData and error null, so a default instance reads as
 * loading.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError

data class ViewStatePoiCentres(
    val isLoading: Boolean = true,
    val viewData: ServiceCentreList? = null,
    val error: AppointmentError? = null
)
