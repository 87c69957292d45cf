/*
 * Holds a contract number with the vehicle's plate, category and make, and is Serializable.
 */
package com.sydadex.alphaguide.aladinservice.model

import java.io.Serializable

data class ImicCardRequestModel(
    val contractNumber: String,
    val licensePlate: String,
    val vehicleCategory: String,
    val vehicleMake: String
) : Serializable
