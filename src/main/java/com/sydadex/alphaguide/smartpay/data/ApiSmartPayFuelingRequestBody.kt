/*
 * Groups a card number, station, pump, coordinates and integer mileage as one immutable value.
 */
package com.sydadex.alphaguide.smartpay.data

data class ApiSmartPayFuelingRequestBody(
    val cardNumber: String,
    val station: String,
    val pump: String,
    val latitude: Double,
    val longitude: Double,
    val mileage: Int
)
