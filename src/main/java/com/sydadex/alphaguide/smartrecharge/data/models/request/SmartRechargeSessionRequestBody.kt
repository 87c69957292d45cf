/*
 * JSON body for opening a session: a connector and a charging number.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.request

data class SmartRechargeSessionRequestBody(
    val connectorId: String,
    val chargingNumber: String,
)
