/*
 * One station connector as parsed by Gson, with JSON keys mapped onto renamed properties. Every
 * parameter has a default, so a missing key keeps its default, and available becomes true.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.response

import com.google.gson.annotations.SerializedName

data class Connectors(
    @SerializedName("connectorId")
    var id: String = "",
    @SerializedName("externalId")
    var externalId: String = "",
    @SerializedName("connectorType")
    var plugType: String = "",
    @SerializedName("maxPowerKw")
    var maxPowerKw: Double = 0.0,
    @SerializedName("available")
    var available: Boolean = true
)
