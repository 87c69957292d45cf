/*
 * Parsed license verification reply: a success flag plus the records listed under the JSON key
 * data.
 */
package com.sydadex.alphaguide.licensecheck.model

import com.google.gson.annotations.SerializedName

data class  LicenseCheckVerifyResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<LicenseCheckVerifyResponseData>
)
