/*
 * Holds the tyre-info reply: status, contract, whether a tyre change is allowed, provider name and
 * link, and an optional location read from the JSON key location.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data

import com.google.gson.annotations.SerializedName

data class TyreInfoApiResponse(
    @SerializedName("tyreStatus")
    val tyreStatus: String = "",

    @SerializedName("tyreContract")
    val tyreContract: String = "",

    @SerializedName("tyreChangeAllowed")
    val tyreChangeAllowed: Boolean = false,

    @SerializedName("providerName")
    val providerName: String = "",

    @SerializedName("location")
    val tyreLocation: TyreLocation? = null,

    @SerializedName("providerUrl")
    val providerUrl: String = "",
)
