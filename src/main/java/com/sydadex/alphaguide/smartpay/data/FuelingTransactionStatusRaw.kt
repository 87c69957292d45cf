/*
 * Immutable snapshot of one transaction's state, holding its creation and update times, mileage, a
 * finalised flag, a FuelReport and a cancel reason.
 */
package com.sydadex.alphaguide.smartpay.data

data class FuelingTransactionStatusRaw(
    val timeCreated: Long,
    val timeUpdated: Long,
    val mileage: Int,
    val finalised: Boolean,
    val pumpId: String,
    val report: FuelReport,
    val stationId: String,
    val status: String,
    val transactionId: String,
    val shellCancelReason: String,
)
