/*
 * Car fields for the request, each empty by default.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

data class CarDetails(
    val makeModel: String = "",
    val licensePlate: String = "",
    val carColor: String = "",
    val vin: String = ""
)
