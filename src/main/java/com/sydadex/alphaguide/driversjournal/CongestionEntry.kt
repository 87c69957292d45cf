/*
 * Holds one congestion record for a market, contract, driver and vehicle, readable by Gson and
 * passable between Android components as a Parcelable.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, and delta, being a
 * CongestionEntry itself, is written recursively. Gson reads date from "congestionDate" and
 * eventDate from "congestionEventDate"; every other property uses its own name.
 */
@Parcelize
data class CongestionEntry(
    val id: Int?,
    val marketId: String,
    val contractId: String,
    val driverId: String,
    val vehicleId: String,
    val congestionAmount: Int,
    val congestionCount: Int,
    val reportedCongestionAmount: Int? = null,
    val reportedCongestionCount: Int? = null,
    val reportedCongestionCorrection: Boolean = false,
    @SerializedName("congestionDate") val date: Long,
    @SerializedName("congestionEventDate") val eventDate: Long,
    val congestionCorrectionByDriver: Boolean? = null,
    val congestionAmountPrivate: Int? = null,
    val congestionCountPrivate: Int? = null,
    val congestionBenefit: Int = 0,
    val congestionCorrection: Boolean = false,

    val modified: Long? = null,
    val delta: CongestionEntry? = null,

) : Parcelable {

}
