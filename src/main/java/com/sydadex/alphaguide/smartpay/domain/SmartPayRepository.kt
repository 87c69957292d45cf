/*
 * Declares the suspending SmartPay data operations. Each returns an Either with a SmartPayFailure
 * on the left, so callers branch on the result instead of catching errors.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either

interface SmartPayRepository {
    suspend fun addFuelCard(nr: String, pinCode: String): Either<SmartPayFailure, SmartPaySuccess>
    suspend fun getFuelCard(): Either<SmartPayFailure, FuelCardEntity>
    suspend fun removeFuelCard(nr: String): Either<SmartPayFailure, SmartPaySuccess>
    /**
     * Takes a position as latitude and longitude and may return several stations in a list.
     */
    suspend fun getFuelStation(lat: Double, lng: Double): Either<SmartPayFailure, List<FuelStationEntity>>
    suspend fun createFuelingTransaction(params: StartFuelingTransaction.TransactionParams): Either<SmartPayFailure, FuelTransactionEntity>
    suspend fun cancelFuelingTransaction(transactionId: String): Either<SmartPayFailure, SmartPaySuccess>
    suspend fun getTransactionStatus(transactionId: String): Either<SmartPayFailure, FuelTransactionStatusEntity>
    suspend fun getHotlineNumber(): Either<SmartPayFailure, HotlineModel>
}
