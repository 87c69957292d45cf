/*
 * Plain, non-Parcelable record linking a transaction id to its station, pump, status and creation
 * time.
 */
package com.sydadex.alphaguide.smartpay.domain

data class FuelTransactionEntity(
    val createdTimeStamp: Long,
    val stationId: String,
    val pumpId: String,
    val status: String,
    val transactionId: String
) {}
