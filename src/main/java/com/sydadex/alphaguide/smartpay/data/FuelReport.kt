/*
 * Records one fueling with its mileage, euro amount, litres, fuel type, card, station, coordinates
 * and finish time.
 */
package com.sydadex.alphaguide.smartpay.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so Station must also be parcelable.
 */
@Parcelize
data class FuelReport(
    val mileage: Int,
    val amountInEuros: Double,
    val cardNumber: String,
    val fuelType: Int,
    val latitude: Double,
    val liters: Double,
    val longitude: Double,
    val station: Station,
    val timeFinalised: Long,
    val fuelTypeName: String
): Parcelable
