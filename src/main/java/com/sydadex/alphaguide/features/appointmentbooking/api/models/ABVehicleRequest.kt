/*
 * Holds the vehicle details nested in a tyre appointment request, parcelable and mapped to JSON
 * keys by Gson.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Mileage is kept as a string like the other fields, and every field defaults to empty.
 */
@Parcelize
data class ABVehicleRequest(
    @SerializedName("licensePlate")
    val licensePlate: String = "",

    @SerializedName("make")
    val make: String = "",

    @SerializedName("model")
    val model: String = "",

    @SerializedName("mileage")
    val mileage: String = ""
) : Parcelable
