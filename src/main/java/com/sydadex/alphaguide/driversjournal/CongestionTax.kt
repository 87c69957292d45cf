/*
 * Pairs a congestion entry with its vehicle as a Parcelable value.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CongestionTax(
        val entry: CongestionEntry,
        val vehicle: Vehicle.GenericVehicle
) : Parcelable
