/*
 * Holds one mileage report for a driver and vehicle as an immutable value that can be passed
 * between Android components as a Parcelable.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so any property added there
 * is included automatically.
 */
@Parcelize
data class MileageEntry(
    val id: Int? = null,
    val contractId: String = "",
    val driverId: String,
    val vehicleId: String,
    val marketId: String = "",
    val reportDate: Long = 0,
    val rentalVehicle: Boolean = false,
    val mileageStart: Int = 0,
    val mileageEnd: Int = 0,
    val mileagePrivate: Int = 0,
    val mileageBusiness: Int = 0,
    val mileageCorrectionByDriver: Boolean = false,
    val mileageCorrection: Boolean = false,
    val modified: Long? = null
): Parcelable
