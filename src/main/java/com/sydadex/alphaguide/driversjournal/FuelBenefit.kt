/*
 * Parcelable bundle of a fuel entry, an optional delta entry and a vehicle.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelBenefit(
    val delta: FuelEntry? = null,
    val entry: FuelEntry,
    val vehicle: Vehicle.GenericVehicle,
    ) : Parcelable
