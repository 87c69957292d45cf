/*
 * Holds the session identifier that Gson reads from the unlock response's sessionId key.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.response

import com.google.gson.annotations.SerializedName

data class SmartRechargeSessionUnLockResponse(
    @SerializedName("sessionId")
    var sessionId: String = "",
)
