/*
 * Describes a smart recharge failure through flags and messages, each defaulting to false or an
 * empty string.
 */
package com.sydadex.alphaguide.smartrecharge.data

data class SmartRechargeError(
    val noStationsFound: Boolean = false,
    val wrongQrCode: Boolean = false,
    val uiError: String? = "",
    val serverError: String = "",
    val noInternetConnection: Boolean = false,
    val nullBody: Boolean = false
)
