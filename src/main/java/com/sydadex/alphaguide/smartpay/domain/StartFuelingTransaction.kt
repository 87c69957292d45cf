/*
 * Sends one fueling-transaction request to the repository and hands its Either result, either a
 * failure or the created transaction, to a callback.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either

class StartFuelingTransaction(private val repository: SmartPayRepository) {

    suspend operator fun invoke(
        params: TransactionParams,
        onResult: (Either<SmartPayFailure, FuelTransactionEntity>) -> Unit ) {

        // onResult runs once, after the suspending repository call returns, in the caller's
        // coroutine.
        return onResult(repository.createFuelingTransaction(params))
    }

    data class TransactionParams(
        val cardNr: String,
        val stationId: String,
        val lat: Double,
        val long: Double,
        val pinCode: String,
        val pump: String,
        val mileage: Int
    )
}
