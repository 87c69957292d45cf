/*
 * Bundles an infrastructure entry with its generic vehicle into one Parcelable value.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfrastructureTax(val entry: InfrastructureEntry, val vehicle: Vehicle.GenericVehicle) : Parcelable
