/*
 * Carries a driver's contact details, with each field mapped by Gson to its JSON key.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments.
 */
@Parcelize
data class ABDriverRequest(
    @SerializedName("email")
    val email: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("mobilePhone")
    val mobilePhone: String = "",
    @SerializedName("firstName")
    val firstName: String = ""
) : Parcelable
