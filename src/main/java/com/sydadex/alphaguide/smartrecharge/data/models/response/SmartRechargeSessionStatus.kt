/*
 * A session's state as parsed by Gson. The id, connector, status and extended status are all plain
 * strings, and each stays empty when its JSON key is missing.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.response

import com.google.gson.annotations.SerializedName

data class SmartRechargeSessionStatus(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("connectorId")
    var connectorId: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("extStatus")
    var extStatus: String = ""
)
