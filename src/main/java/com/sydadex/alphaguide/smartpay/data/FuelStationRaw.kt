/*
 * Carries one fuel station's identity, address parts, coordinates, fuel type list and smartPay
 * flag as immutable values.
 */
package com.sydadex.alphaguide.smartpay.data

data class FuelStationRaw(
    val id: String,
    val name: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val postCode: String,
    val region: String,
    val street: String,
    val fuelTypes: List<String>,
    val smartPay: Boolean,
    val countryCode: String,
)
