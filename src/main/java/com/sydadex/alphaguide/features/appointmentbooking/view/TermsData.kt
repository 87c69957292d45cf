/*
 * A Gson-mapped terms entry; the JSON key termsUrl fills url, and name defaults to empty.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.google.gson.annotations.SerializedName

data class TermsData(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("termsUrl")
    val url: String? = null
)
