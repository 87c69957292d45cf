/*
 * Parcelable snapshot of a fuel transaction's state, holding its pump, mileage, an optional
 * FuelReport and whether it is finalised.
 */
package com.sydadex.alphaguide.smartpay.domain

import android.os.Parcelable
import com.sydadex.alphaguide.smartpay.data.FuelReport
import kotlinx.parcelize.Parcelize

@Parcelize
data class FuelTransactionStatusEntity(
    val time: Long,
    val mileage: Int,
    val pumpId: String,
    val report: FuelReport? = null,
    val finalised: Boolean,
    val status: String,
    val transactionId: String
) : Parcelable {

    companion object {
        /**
         * Known values for status; the field is a plain String, so any other value is accepted as
         * well.
         */
        const val STATUS_CREATED = "CREATED"
        const val STATUS_CANCELLED_BY_SHELL = "CANCELLED_BY_SHELL"
        const val STATUS_CANCELLED_BY_USER = "CANCELLED_BY_USER"
        const val STATUS_DONE = "DONE"
        const val STATUS_STALLED = "STALLED"

        /**
         * Long constant kept beside the status values; nothing in this class reads it.
         */
        const val RETRY_DELAY = 4000L
    }
}
