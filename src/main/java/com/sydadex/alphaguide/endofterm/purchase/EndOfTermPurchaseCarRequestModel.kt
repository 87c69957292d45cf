/*
 * Holds the personal, contact, contract and mileage details for an end-of-term car purchase
 * request, with the contract end date stored as a Long.
 */
package com.sydadex.alphaguide.endofterm.purchase

data class EndOfTermPurchaseCarRequestModel(
    val salutation: String,
    val name: String,
    val email: String,
    val phone: String,
    val address: String,
    val zipcode: String,
    val city: String,
    val company: String,
    val contractNr: String,
    val contractEndDate: Long,
    val licensePlate: String,
    val currentMileage: Int,
    val finalMileage: Int,
)
