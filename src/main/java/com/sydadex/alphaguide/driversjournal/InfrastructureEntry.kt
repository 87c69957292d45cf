/*
 * Holds one infrastructure-fee record as an immutable value that Android can pass between
 * components as a Parcelable and Gson can read or write as JSON, with date and eventDate using the
 * prefixed JSON keys; delta may nest another record of the same type.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor parameters, so any property added here is
 * parcelled too.
 */
@Parcelize
data class InfrastructureEntry(
    val id: Int?,
    val marketId: String,
    val contractId: String,
    val driverId: String,
    val vehicleId: String,
    val infrastructureFees: Int,
    val reportedInfrastructureFees: Int? = null,
    val reportedInfrastructureCorrection: Boolean = false,
    @SerializedName("infrastructureDate")
    val date: Long,
    @SerializedName("infrastructureEventDate")
    val eventDate: Long,
    val infrastructureCorrectionDriver: Boolean? = null,
    val infrastructureFeesPrivate: Int? = null,
    val infrastructureBenefit: Int = 0,
    val infrastructureCorrection: Boolean = false,
    val modified: Long? = null,
    val delta: InfrastructureEntry? = null
) : Parcelable
