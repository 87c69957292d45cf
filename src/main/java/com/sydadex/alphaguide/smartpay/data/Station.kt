/*
 * Describes one fuel station: its location, postal address, fuel types and smart pay support, as a
 * Parcelable value.
 */
package com.sydadex.alphaguide.smartpay.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

/**
 * Parcelize generates the code that writes and reads every constructor property.
 */
@Parcelize
data class Station(
    val id: String,
    val city: String,
    val countryCode: String,
    val fuelTypes: ArrayList<String>,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val postCode: String,
    val region: String,
    val smartPay: Boolean,
    val street: String
) : Parcelable
