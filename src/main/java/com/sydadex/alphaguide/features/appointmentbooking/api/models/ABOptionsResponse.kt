/*
 * Groups mobility and service options into one Parcelable value.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With no arguments, mobilityOptions holds one default MobilityOption rather than an empty list.
 */
@Parcelize
data class ABOptionsResponse(
    val mobilityOptions: List<MobilityOption> = listOf(MobilityOption()),
    val serviceOptions: List<ServiceOption> = emptyList()
) : Parcelable
