/*
 * Immutable record tying a transaction id to its pump, station, status string and creation time.
 */
package com.sydadex.alphaguide.smartpay.data

data class FuelingTransactionRaw(
    val createdTimestamp: Long,
    val pumpId: String,
    val stationId: String,
    val status: String,
    val transactionId: String,
)
