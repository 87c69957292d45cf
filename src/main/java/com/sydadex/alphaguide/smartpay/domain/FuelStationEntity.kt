/*
 * Fuel station record holding address, coordinates and flags, made Parcelable through Parcelize;
 * fuelTypes, smartPay and distance default to an empty list, false and zero when omitted.
 */
package com.sydadex.alphaguide.smartpay.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelStationEntity(
    val id: String,
    val name: String,
    val street: String,
    val zipCode: String,
    val city: String,
    val region: String,
    val countryName: String,
    val fuelTypes: List<String> = emptyList(),
    val smartPay: Boolean = false,
    val latitude: Double,
    val longitude: Double,
    val distance: Int = 0,
) : Parcelable {}
