/*
 * Holds a fuel card's contract, lock flag, expiry, number, organisation, holder name and country
 * fields.
 */
package com.sydadex.alphaguide.smartpay.data

data class FuelCardRaw(
    val contractNumber: String,
    val locked: Boolean,
    val expiryMonth: String,
    val expiryYear: String,
    val number: String,
    val organisationName: String,
    val firstName: String?,
    val lastName: String?,
    val addressCountryName: String? = "",
    val countryCode: String,
    val alphabetEntity: String
)
