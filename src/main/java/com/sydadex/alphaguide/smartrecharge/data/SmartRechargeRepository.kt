/*
 * Declares the smart recharge data contract: suspend network requests that return an Either
 * holding either a SmartRechargeError or the result, plus a locally saved card number and session
 * that are written and cleared by suspend calls and read back as Flows.
 */
package com.sydadex.alphaguide.smartrecharge.data

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartrecharge.data.models.request.SmartRechargeStationsRequestModel
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionStatus
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import kotlinx.coroutines.flow.Flow

interface SmartRechargeRepository {
    //region Smart Charging requests
    suspend fun fetchRechargeStations(
        requestData: SmartRechargeStationsRequestModel
    ): Either<SmartRechargeError, List<SmartRechargeStationData>>

    suspend fun validateQrCode(qrCode: String): Either<SmartRechargeError, String>

    /**
     * Takes a connector id and a charging number and yields a session id string on success.
     */
    suspend fun getSessionId(
        connectorId: String,
        chargingNumber: String
    ): Either<SmartRechargeError, String>

    suspend fun stopCharging(sessionId: String): Either<SmartRechargeError, Boolean>

    suspend fun getSessionStatus(sessionId: String): Either<SmartRechargeError, SmartRechargeSessionStatus>
    //endregion

    //region Smart Charging saved data
    suspend fun saveCardNumber(cardNumber: String)

    fun getCardNumberFlow(): Flow<String>

    suspend fun removeCardNumber()

    suspend fun saveSession(savedSession: SmartRechargeSessionFragmentArguments)

    /**
     * The nullable element type lets the flow report that no session is saved.
     */
    fun getSavedSession(): Flow<SmartRechargeSessionFragmentArguments?>

    suspend fun clearSavedSession()
    //endregion
}
