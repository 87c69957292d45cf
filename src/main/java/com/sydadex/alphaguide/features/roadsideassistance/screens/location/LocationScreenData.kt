/*
 * Immutable state for the location screen, holding the address, the coordinates, a comment, and
 * loading and error flags. It also derives the text to display and a Coordinates pair.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.location

import com.sydadex.alphaguide.features.roadsideassistance.data.models.Address

data class LocationScreenData(
    val address: Address = Address(),
    val isLocationEdited: Boolean = false,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val comment: String = "",
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    /**
     * When the location was edited, this joins only the non-empty street, city, zip and country
     * with ", ". Otherwise it returns the address's own formattedAddress.
     */
    val formattedAddress: String
        get() = if (isLocationEdited) {
            val addressText = StringBuilder()
            if (address.streetName.isNotEmpty()) addressText.append("${address.streetName}, ")
            if (address.city.isNotEmpty()) addressText.append("${address.city}, ")
            if (address.zipCode.isNotEmpty()) addressText.append("${address.zipCode}, ")
            if (address.countryCode.isNotEmpty()) addressText.append(address.countryCode)
            // Drops a trailing separator left when the country is empty, so only "Main St" and
            // "Oslo" give "Main St, Oslo". All fields empty give "".
            addressText.toString().removeSuffix(", ")
        } else {
            address.formattedAddress
        }

    val coordinates: Coordinates
        get() = Coordinates(latitude, longitude)
}
