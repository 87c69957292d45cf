/*
 * Room row for the cars table, keyed by licenseNumber, so each license number has at most one row.
 * isFromContract defaults to false.
 */
package com.sydadex.alphaguide.car.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.Entity

@Entity(tableName = "cars", primaryKeys = ["licenseNumber"])
@StabilityInferred(parameters = 1)
data class CarEntity(
    val licenseNumber: String,
    val odometer: String,
    val make: String,
    val vinNumber: String,
    val isFromContract: Boolean = false
)
