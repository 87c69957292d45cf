/*
 * Holds a resolved address's parts, and each field defaults to an empty string.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.models

data class Address(
    val streetNumber: String = "",
    val streetName: String = "",
    val zipCode: String = "",
    val city: String = "",
    val countryCode: String = "",
    val formattedAddress: String = ""
)
