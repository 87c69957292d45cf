/*
 * Holds one record of the verification reply, each field bound by SerializedName to an upper-case
 * JSON key such as CID or REJECT_REASON.
 */
package com.sydadex.alphaguide.licensecheck.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except email is nullable, so callers must handle a missing number, id or reason.
 */
data class LicenseCheckVerifyResponseData(
    @SerializedName("CID")
    val cid: Int? =0 ,
    @SerializedName("IDACTIVITY")
    val idActivity: Int? =0 ,
    @SerializedName("ID")
    val id: Int? =0 ,
    @SerializedName("PLACEOFAGENCY")
    val placeOfAgency: String? = "",
    @SerializedName("NUMBER")
    val number: String? = "",
    @SerializedName("INPROCESS")
    val inProcess: Int? = 0,
    @SerializedName("REJECT_REASON")
    val rejectReason: String? = "",
    @SerializedName("EMAIL")
    val email: String=""
)
