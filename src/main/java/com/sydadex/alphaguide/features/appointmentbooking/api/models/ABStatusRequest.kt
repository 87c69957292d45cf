/*
 * Groups a list of ABStatusResponse values into one request object.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

data class ABStatusRequest(
    val statuses: List<ABStatusResponse>
)
