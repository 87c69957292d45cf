/*
 * Holds one congestion entry's values for submission; id defaults to null and both correction
 * flags default to false.
 */
package com.sydadex.alphaguide.driversjournal

data class CongestionSubmitEntry(
    val id: Int? = null,
    val marketId: String,
    val contractId: String,
    val driverId: String,
    val vehicleId: String,
    val congestionDate: Long,
    val congestionCorrection: Boolean = false,
    val congestionCorrectionDriver: Boolean = false,
    val reportedCongestionAmount: Int)
