/*
 * Maps one charging station from JSON through Gson using the @SerializedName keys. Every property
 * has a default, so a key missing from the payload leaves its default: an empty string, 0.0 or an
 * empty connector list.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * All properties are var, so a parsed station can be changed after Gson builds it.
 */
data class SmartRechargeStationResponse(
    @SerializedName("operatorName")
    var operatorName: String = "",
    @SerializedName("city")
    var city: String = "",
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("zipCode")
    var zipCode: String = "",
    @SerializedName("street")
    var street: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("distance")
    var distance: Double = 0.0,
    @SerializedName("connectors")
    var connectors: ArrayList<Connectors> = ArrayList(),
)
