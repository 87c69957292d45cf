/*
 * Drives a fuel payment flow for the UI: it starts a transaction at a pump, polls its status until
 * the server reports something other than CREATED, and can cancel it. Each action passes its
 * parameters to a domain use case and gets back a result. The `either` call sends the failure
 * branch and the success branch to the handler methods below. The handlers turn failures into
 * SmartPayErrorType values and publish them, or the success entity, on one of three LiveData
 * streams: start, cancel and fueling result. Polling is a loop between getFuelTransactionStatus
 * and onFuelTransactionStatusSucceed that repeats while the status is CREATED.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.smartpay.domain.CancelFuelingTransaction
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionEntity
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import com.sydadex.alphaguide.smartpay.domain.GetFuelTransactionStatus
import com.sydadex.alphaguide.smartpay.domain.SmartPayErrorReason
import com.sydadex.alphaguide.smartpay.domain.SmartPayFailure
import com.sydadex.alphaguide.smartpay.domain.StartFuelingTransaction
import com.sydadex.alphaguide.utils.uiScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmartPayViewModelFuelTransaction(
    private val startFuelingTransaction: StartFuelingTransaction,
    private val getFuelTransactionStatus: GetFuelTransactionStatus,
    private val cancelFuelTransactionTransaction: CancelFuelingTransaction
) : ViewModel() {

    /**
     * State of the start request: createFuelTransaction sets Loading synchronously, then its two
     * handlers replace it with Success or Error.
     */
    private val _fuelTransactionViewState = MutableLiveData<SmartPayTransactionViewState>()
    val fuelTransactionViewState: LiveData<SmartPayTransactionViewState> = _fuelTransactionViewState

    /**
     * Only the cancel failure handler writes to this state, so a successful cancel leaves it
     * unchanged.
     */
    private val _cancelFuelTransactionViewState = MutableLiveData<SmartPayTransactionViewState>()
    val cancelFuelTransactionViewState: LiveData<SmartPayTransactionViewState> =
        _cancelFuelTransactionViewState

    /**
     * Holds the outcome of the fueling, written by the status handlers. It is not updated while
     * the status is CREATED or is a string the handler does not match.
     */
    private val _fuelingResultViewState = MutableLiveData<SmartPayTransactionStatusViewState>()
    val fuelingResultViewState: LiveData<SmartPayTransactionStatusViewState> = _fuelingResultViewState


    /**
     * Loading is set before the coroutine is launched, so observers see it at once.
     */
    fun createFuelTransaction(mileage: String, cardNr: String, stationId: String, lat: Double, lng: Double, pumpNumber: String, pinCode: String) {
        _fuelTransactionViewState.value = SmartPayTransactionViewState.Loading
        viewModelScope.launch {
            // Mileage is optional: an empty string becomes 0, so "" gives 0 and "1520" gives 1520.
            // TransactionParams takes pinCode before pumpNumber, which is the reverse of this
            // method's parameter order.
            startFuelingTransaction(
                StartFuelingTransaction.TransactionParams(
                    cardNr,
                    stationId,
                    lat,
                    lng,
                    pinCode,
                    pumpNumber,
                    if (mileage.isEmpty())  0 else mileage.toInt()
                )
            ) { it.either(::onFuelingTransactionFailed, ::onFuelTransactionSucceed) }
        }
    }

    /**
     * The polling loop also calls this method. Each call starts a new request in viewModelScope
     * and passes its result to the status handlers.
     */
    fun getFuelTransactionStatus(transactionId: String) {
        getFuelTransactionStatus(viewModelScope, GetFuelTransactionStatus.Params(transactionId)) {
            it.either(::onFuelTransactionStatusFailed, ::onFuelTransactionStatusSucceed)
        }
    }

    /**
     * The success branch is an empty lambda, so nothing is published when a cancel succeeds.
     */
    fun cancelFuelTransaction(transactionId: String) {
        cancelFuelTransactionTransaction(viewModelScope, CancelFuelingTransaction.Params(transactionId)) {
            it.either(::onCancelTransactionFailed, {})
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread. NoInternet and three server reasons
     * get their own types; every other failure or reason becomes GENERIC.
     */
    fun onCancelTransactionFailed(error: SmartPayFailure) {
        _cancelFuelTransactionViewState.postValue(SmartPayTransactionViewState.Error(
            when (error) {
                SmartPayFailure.NoInternet -> SmartPayErrorType.NO_INTERNET
                is SmartPayFailure.ServerError -> {
                    when (error.errorReason) {
                        SmartPayErrorReason.CANNOT_CANCEL -> SmartPayErrorType.CANNOT_CANCEL
                        SmartPayErrorReason.ALREADY_FUELING -> SmartPayErrorType.ALREADY_FUELING
                        SmartPayErrorReason.ALREADY_DISPENSED -> SmartPayErrorType.ALREADY_DISPENSED
                        else ->SmartPayErrorType.GENERIC
                    }
                }
                else -> SmartPayErrorType.GENERIC
            }
        ))
    }

    /**
     * Sets value directly, which LiveData allows only on the main thread. A wrong PIN becomes
     * WRONG_PIN whether it arrives as the WrongPin failure or as a ServerError with reason
     * WRONG_PIN. Unlisted failures and reasons fall back to GENERIC.
     */
    fun onFuelingTransactionFailed(error: SmartPayFailure) {
        _fuelTransactionViewState.value = SmartPayTransactionViewState.Error(
            when (error) {
                SmartPayFailure.GenericError -> SmartPayErrorType.GENERIC
                SmartPayFailure.NoInternet -> SmartPayErrorType.NO_INTERNET
                SmartPayFailure.WrongPin -> SmartPayErrorType.WRONG_PIN
                is SmartPayFailure.ServerError -> when (error.errorReason) {
                    SmartPayErrorReason.ALREADY_FUELING -> SmartPayErrorType.ALREADY_FUELING
                    SmartPayErrorReason.ALREADY_DISPENSED -> SmartPayErrorType.ALREADY_DISPENSED
                    SmartPayErrorReason.CARD_EXPIRED -> SmartPayErrorType.CARD_EXPIRED
                    SmartPayErrorReason.CARD_LOCKED -> SmartPayErrorType.CARD_LOCKED
                    SmartPayErrorReason.WRONG_PIN -> SmartPayErrorType.WRONG_PIN
                    SmartPayErrorReason.OTHER_ACTIVE_ORDER -> SmartPayErrorType.OTHER_ACTIVE_ORDER
                    SmartPayErrorReason.PRODUCT_NOT_VALID -> SmartPayErrorType.PRODUCT_NOT_VALID
                    SmartPayErrorReason.PUMP_MISSING -> SmartPayErrorType.PUMP_MISSING
                    SmartPayErrorReason.PUMP_NOT_AVAILABLE -> SmartPayErrorType.PUMP_NOT_AVAILABLE
                    SmartPayErrorReason.PAYMENT_DECLINED -> SmartPayErrorType.PAYMENT_DECLINED
                    SmartPayErrorReason.PUMP_RESERVED -> SmartPayErrorType.PUMP_RESERVED
                    SmartPayErrorReason.PUMP_NO_SMARTPAY -> SmartPayErrorType.PUMP_NO_SMARTPAY
                    SmartPayErrorReason.STATION_NOT_FOUND -> SmartPayErrorType.STATION_NOT_FOUND
                    SmartPayErrorReason.TECHNICAL_ERROR -> SmartPayErrorType.TECHNICAL_ERROR
                    else -> SmartPayErrorType.GENERIC
                }
                else -> SmartPayErrorType.GENERIC
            }
        )
    }

    /**
     * The raw status string must match exactly. Any status outside these five, including one with
     * different casing, publishes nothing and ends polling. STALLED is reported as a technical
     * error.
     */
    fun onFuelTransactionStatusSucceed(transactionEntity: FuelTransactionStatusEntity) {
        when (transactionEntity.status) {
            "CANCELLED_BY_USER" -> {
                _fuelingResultViewState.postValue(SmartPayTransactionStatusViewState.Error(SmartPayErrorType.CANCELED_BY_USER))
            }
            "DONE" -> {
                _fuelingResultViewState.postValue(SmartPayTransactionStatusViewState.Success(transactionEntity))
            }
            "STALLED" -> {
                _fuelingResultViewState.postValue(SmartPayTransactionStatusViewState.Error(SmartPayErrorType.TECHNICAL_ERROR))
            }
            "CANCELLED_BY_SHELL" -> {
                _fuelingResultViewState.postValue(SmartPayTransactionStatusViewState.Error(SmartPayErrorType.CANCELED_BY_SHELL))
            }
            "CREATED" -> {
                // Transaction still pending: poll the status again after a short delay
                uiScope.launch {
                    // This runs in uiScope rather than viewModelScope, so the wait and the next
                    // request follow uiScope's lifetime. 4*1000 ms is a 4 second gap, and each
                    // CREATED reply schedules exactly one further request.
                    delay(4*1000)
                    getFuelTransactionStatus(transactionEntity.transactionId)
                }
            }
        }
    }

    /**
     * Only NoInternet and TechnicalError get their own types; every other failure becomes GENERIC.
     */
    fun onFuelTransactionStatusFailed(error: SmartPayFailure) {
        _fuelingResultViewState.postValue(
            SmartPayTransactionStatusViewState.Error(
                when (error) {
                    SmartPayFailure.NoInternet -> SmartPayErrorType.NO_INTERNET
                    SmartPayFailure.TechnicalError -> SmartPayErrorType.TECHNICAL_ERROR
                    else -> SmartPayErrorType.GENERIC
                }
            )
        )
    }

    /**
     * Uses postValue, unlike the start failure handler, so it can be called from any thread.
     */
    fun onFuelTransactionSucceed(transactionEntity: FuelTransactionEntity) {
        _fuelTransactionViewState.postValue(SmartPayTransactionViewState.Success(transactionEntity))
    }
}
