/*
 * Holds the charging number from card validation, or an empty string if the key is absent.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.response

import com.google.gson.annotations.SerializedName

data class SmartRechargeCheckCardResponse(
    @SerializedName("chargingNumber")
    var chargingNumber: String = ""
)
