/*
 * Groups a card's expiry month, expiry year and number for a card check.
 */
package com.sydadex.alphaguide.smartrecharge.data.models.request

data class SmartRechargeCheckCardRequestModel(
    val expiryMonth: Int,
    val expiryYear: Int,
    val cardNumber: String
)
