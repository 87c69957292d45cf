/*
 * Bundles a ServiceType with lat and lng coordinates into one plain request value.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType

data class TyreHotelRequest(
    val serviceType: ServiceType,
    val lat: Double,
    val lng: Double,
)
