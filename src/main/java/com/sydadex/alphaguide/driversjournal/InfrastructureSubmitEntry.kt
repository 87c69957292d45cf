/*
 * Holds one infrastructure-fee report keyed by market, contract, driver and vehicle; id defaults
 * to null and both correction flags to false.
 */
package com.sydadex.alphaguide.driversjournal

data class InfrastructureSubmitEntry(
        val id: Int? = null,
        val marketId: String,
        val contractId: String,
        val driverId: String,
        val vehicleId: String,
        val infrastructureDate: Long,
        val infrastructureCorrection: Boolean = false,
        val infrastructureCorrectionDriver: Boolean = false,
        val reportedInfrastructureFees: Int)
