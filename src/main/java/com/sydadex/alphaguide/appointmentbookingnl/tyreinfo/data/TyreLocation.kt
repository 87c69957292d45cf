/*
 * Holds the name, address, city and phone of the tyre location nested in the tyre-info reply.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data

import com.google.gson.annotations.SerializedName

data class TyreLocation(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("phone")
    val phone: String = ""
)
