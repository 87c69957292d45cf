/*
 * Serializable request pairing a license plate and mileage with checklist categories.
 */
package com.sydadex.alphaguide.aladinservice.model

import java.io.Serializable

data class LCVRequestModel (
    val licensePlate: String,
    val mileage: Int,
    val categories: List<LCVCategory>
) : Serializable
