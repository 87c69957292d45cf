/*
 * Wraps ServiceCentre values in one Parcelable so the list travels as one parcel.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceCentreList(
    var serviceCentreList: List<ServiceCentre>,
) : Parcelable
