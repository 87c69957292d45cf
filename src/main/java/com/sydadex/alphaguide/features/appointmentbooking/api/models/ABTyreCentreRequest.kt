/*
 * Models the request body for booking a tyre appointment at a centre, with the driver and vehicle
 * details nested as separate request objects. Gson maps each property to the JSON key in its
 * SerializedName annotation, and Parcelize lets the request travel between Android components.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so an empty request can be built and filled in by copy; service
 * starts as "TYRE_CHANGE", and driver and vehicle start from four empty strings.
 */
@Parcelize
data class ABTyreCentreRequest(

        @SerializedName("centreCode")
        val centreCode: String = "",

        @SerializedName("serviceOptions")
        val serviceOptions: ArrayList<String> = arrayListOf<String>(),

        @SerializedName("mobilityOption")
        val mobilityOption: String = "",

        @SerializedName("quantity")
        val quantity: Int = ServiceCentre.APPOINTMENT_BOOKING_TYRE_QUANTITY,

        @SerializedName("service")
        val service: String = "TYRE_CHANGE",

        @SerializedName("startTime")
        val startTime: String = "",

        @SerializedName("driver")
        val driver: ABDriverRequest = ABDriverRequest("", "", "", ""),

        @SerializedName("vehicle")
        val vehicle: ABVehicleRequest = ABVehicleRequest("", "", "", "")
) : Parcelable
