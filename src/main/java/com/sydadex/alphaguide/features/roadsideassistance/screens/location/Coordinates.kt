/*
 * Pairs a latitude and longitude and exposes each as default Double text.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.location

data class Coordinates(val lat: Double, val lng: Double) {
    val latitudeString: String
        get() = lat.toString()

    val longitudeString: String
        get() = lng.toString()
}
