/*
 * Records whether one vehicle has a reported value for a report date.
 */
package com.sydadex.alphaguide.driversjournal

data class TaxableMonth(
    val vehicleId: String = "",
    val reportDate: Long = 0,
    val hasReportedValue: Boolean = false
)
