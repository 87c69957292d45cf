/*
 * Drives a fuel card screen by running card use cases and publishing their outcomes as view state.
 * Each operation (check, add, remove, and fetch with hotline number) has its own LiveData stream,
 * which is set to Loading before its use case starts and later to Success or Error. Use cases run
 * in viewModelScope, and their results are split by either: failures go to a per-operation
 * function that turns a SmartPayFailure into a SmartPayErrorType, and successes go to a handler.
 * Creating the view model starts two independent loads, so the card use case runs twice. Button
 * state is kept apart in a StateFlow and changed only by its two setters.
 */
package com.sydadex.alphaguide.smartpay.view

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.smartpay.domain.AddFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.FuelCardEntity
import com.sydadex.alphaguide.smartpay.domain.GetFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.GetHotLineNumber
import com.sydadex.alphaguide.smartpay.domain.RemoveFuelCardUseCase
import com.sydadex.alphaguide.smartpay.domain.SmartPayErrorReason
import com.sydadex.alphaguide.smartpay.domain.SmartPayFailure
import com.sydadex.alphaguide.utils.SettingsUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SmartPayViewModelCard(
    private val getFuelCard: GetFuelCardUseCase,
    private val addFuelCard: AddFuelCardUseCase,
    private val removeFuelCard: RemoveFuelCardUseCase,
    private val getHotLineNumber: GetHotLineNumber
) : ViewModel() {

    /**
     * Separate streams keep one operation's Loading or Error from replacing another's state, so
     * each observer sees only its own operation.
     */
    private val _checkForFuelCardViewState = MutableLiveData<SmartPayFuelCardViewState>()
    val checkForFuelCardViewState: LiveData<SmartPayFuelCardViewState> = _checkForFuelCardViewState

    private val _addCardViewState = MutableLiveData<SmartPayFuelCardViewState>()
    val addCardViewState: LiveData<SmartPayFuelCardViewState> = _addCardViewState

    private val _removeCardViewState = MutableLiveData<SmartPayFuelCardViewState>()
    val removeCardViewState: LiveData<SmartPayFuelCardViewState> = _removeCardViewState

    private val _getFuelCardViewState = MutableLiveData<SmartPayFuelCardViewState>()
    val getFuelCardViewState: LiveData<SmartPayFuelCardViewState> = _getFuelCardViewState

    /**
     * Starts with both flags false and changes only through isCardConnectionButtonLoading and
     * isCardConnectionButtonEnabled.
     */
    private val _buttonViewState = MutableStateFlow(SmartPayButtonViewState(false, false))
    val buttonViewState: StateFlow<SmartPayButtonViewState> = _buttonViewState

    /**
     * Both calls post Loading at once, so checkForFuelCardViewState and getFuelCardViewState are
     * Loading before any result arrives. The second load waits for the hotline lookup before it
     * calls the card use case.
     */
    init {
        checkForFuelCard()
        fetchHotlineNumberAndCardData()
    }

    fun removeFuelCard(fuelCardNumber: String) {
        // postValue hands the value to the main thread, so it can be called from any thread. If
        // the result is posted before that dispatch runs, observers may see only the result and
        // not Loading.
        _removeCardViewState.postValue(SmartPayFuelCardViewState.Loading)
        removeFuelCard.invoke(viewModelScope, RemoveFuelCardUseCase.Params(fuelCardNumber)) {
            it.either(::onRemoveCardServerError) { onRemoveFuelCardSucceed() }
        }
    }

    fun addFuelCard(cardNumber: String, pinCode: String) {
        _addCardViewState.postValue(SmartPayFuelCardViewState.Loading)
        addFuelCard.invoke(viewModelScope, AddFuelCardUseCase.Params(cardNumber, pinCode)) {
            // Any success payload is discarded, and observers get a Success with no card data.
            it.either(::onAddCardServerError) {
                onAddCardSucceed(SmartPayFuelCardViewState.Success())
            }
        }
    }

    /**
     * Reads the market setting from the context on each call and returns true only for Market.BE.
     */
    fun shouldShowRemoveButton(context: Context): Boolean {
        return SettingsUtils.getMarket(context) == Market.BE
    }

    /**
     * number is the hotline number from fetchHotlineNumberAndCardData, or an empty string when
     * that lookup failed. It is passed on to be stored in the card data.
     */
    private fun getFuelCard(number: String) {
        getFuelCard.invoke(viewModelScope) {
            it.either(::onGetCardServerError) { fuelEntity -> onGetFuelCardSucceed(fuelEntity, number) }
        }
    }

    private fun fetchHotlineNumberAndCardData() {
        _getFuelCardViewState.postValue(SmartPayFuelCardViewState.Loading)
        // The card is still loaded when the hotline lookup fails, just without a number
        getHotLineNumber.invoke(viewModelScope) {
            it.either({ getFuelCard("") }, { hotline -> getFuelCard(hotline.phoneNumber) })
        }
    }

    fun checkForFuelCard() {
        _checkForFuelCardViewState.postValue(SmartPayFuelCardViewState.Loading)
        // Unlike the hotline load, this builds the card without a hotline number and reports only
        // to checkForFuelCardViewState.
        getFuelCard.invoke(viewModelScope) {
            it.either(::onCheckForFuelCardServerError, ::onCheckForFuelCardSucceed)
        }
    }

    private fun onCheckForFuelCardSucceed(fuelEntity: FuelCardEntity) {
        val fuelCard = SmartPayFuelCardData.createShellFuelCard(fuelEntity)
        _checkForFuelCardViewState.postValue(
            SmartPayFuelCardViewState.Success(
                fuelCard
            )
        )
    }

    /**
     * The hotline number is stored in the card data, so the getFuelCardViewState observer gets the
     * card and the number in one Success.
     */
    private fun onGetFuelCardSucceed(fuelEntity: FuelCardEntity, hotLineNr: String) {
        val fuelCard = SmartPayFuelCardData.createShellFuelCard(fuelEntity, hotLineNr)
        _getFuelCardViewState.postValue(
            SmartPayFuelCardViewState.Success(
                fuelCard
            )
        )
    }

    /**
     * ServerError reasons are not read here, so any ServerError becomes GENERIC, as does every
     * failure other than CardNotFound and NoInternet.
     */
    private fun onGetCardServerError(error: SmartPayFailure) {
        when (error) {
            SmartPayFailure.CardNotFound -> onCardRequestFailed(
                _getFuelCardViewState,
                SmartPayErrorType.NO_CARD
            )
            SmartPayFailure.NoInternet -> onCardRequestFailed(
                _getFuelCardViewState,
                SmartPayErrorType.NO_INTERNET
            )
            else -> onCardRequestFailed(_getFuelCardViewState, SmartPayErrorType.GENERIC)
        }
    }

    private fun onRemoveFuelCardSucceed() {
        _removeCardViewState.postValue(SmartPayFuelCardViewState.Success())
    }

    private fun onAddCardSucceed(fuelCardState: SmartPayFuelCardViewState) {
        _addCardViewState.postValue(fuelCardState)
    }

    /**
     * Direct failures and ServerError reasons mostly map to the same types, but card-not-found
     * does not: a CardNotFound failure gives NO_CARD, while a ServerError with reason
     * CARD_NOT_FOUND gives CARD_NOT_FOUND.
     */
    private fun onAddCardServerError(error: SmartPayFailure) {
        when (error) {
            SmartPayFailure.WrongPin ->
                onCardRequestFailed(_addCardViewState, SmartPayErrorType.WRONG_PIN)
            SmartPayFailure.CardNotFound ->
                onCardRequestFailed(_addCardViewState, SmartPayErrorType.NO_CARD)
            SmartPayFailure.CardLocked -> onCardRequestFailed(
                _addCardViewState,
                SmartPayErrorType.CARD_LOCKED
            )
            SmartPayFailure.CardNullPin -> onCardRequestFailed(
                _addCardViewState,
                SmartPayErrorType.CARD_NULL_PIN
            )
            SmartPayFailure.CardExpired -> onCardRequestFailed(
                _addCardViewState,
                SmartPayErrorType.CARD_EXPIRED
            )
            SmartPayFailure.NoInternet -> onCardRequestFailed(
                _addCardViewState,
                SmartPayErrorType.NO_INTERNET
            )
            is SmartPayFailure.ServerError -> {
                // Reasons not listed here, and a null reason, fall through to GENERIC.
                val errorType = when (error.errorReason) {
                    SmartPayErrorReason.CARD_NOT_FOUND -> SmartPayErrorType.CARD_NOT_FOUND
                    SmartPayErrorReason.CARD_LOCKED -> SmartPayErrorType.CARD_LOCKED
                    SmartPayErrorReason.CARD_EXPIRED -> SmartPayErrorType.CARD_EXPIRED
                    SmartPayErrorReason.WRONG_PIN -> SmartPayErrorType.WRONG_PIN
                    SmartPayErrorReason.CARD_NULL_PIN -> SmartPayErrorType.CARD_NULL_PIN
                    else -> SmartPayErrorType.GENERIC
                }
                onCardRequestFailed(_addCardViewState, errorType)
            }
            else -> onCardRequestFailed(_addCardViewState, SmartPayErrorType.GENERIC)
        }
    }

    /**
     * The reason mapping here is narrower than for add. A ServerError with reason WRONG_PIN or
     * CARD_NULL_PIN gives GENERIC here, and so do the direct WrongPin and CardLocked failures.
     */
    private fun onCheckForFuelCardServerError(errorType: SmartPayFailure) {
        val error = when (errorType) {
            is SmartPayFailure.CardNotFound -> SmartPayErrorType.NO_CARD
            is SmartPayFailure.ServerError -> {
                when (errorType.errorReason) {
                    SmartPayErrorReason.CARD_NOT_FOUND -> SmartPayErrorType.CARD_NOT_FOUND
                    SmartPayErrorReason.CARD_LOCKED -> SmartPayErrorType.CARD_LOCKED
                    SmartPayErrorReason.CARD_EXPIRED -> SmartPayErrorType.CARD_EXPIRED
                    else -> SmartPayErrorType.GENERIC
                }
            }
            SmartPayFailure.NoInternet -> SmartPayErrorType.NO_INTERNET
            else -> SmartPayErrorType.GENERIC
        }
        onCardRequestFailed(_checkForFuelCardViewState, error)
    }

    /**
     * Removal tells apart only a missing connection; every other failure, including CardNotFound,
     * gives GENERIC.
     */
    private fun onRemoveCardServerError(error: SmartPayFailure) {
        when (error) {
            SmartPayFailure.NoInternet -> onCardRequestFailed(
                _removeCardViewState,
                SmartPayErrorType.NO_INTERNET
            )
            else -> onCardRequestFailed(_removeCardViewState, SmartPayErrorType.GENERIC)
        }
    }

    /**
     * All error paths post through here, so an Error state carries only the type and never the
     * original failure.
     */
    private fun onCardRequestFailed(
        viewState: MutableLiveData<SmartPayFuelCardViewState>,
        errorType: SmartPayErrorType
    ) {
        viewState.postValue(
            SmartPayFuelCardViewState.Error(
                errorType
            )
        )
    }

    fun isCardConnectionButtonLoading(isLoading: Boolean) {
        // copy changes only isLoading and keeps the current isEnabled. For example, from (loading
        // false, enabled true), calling this with true gives (loading true, enabled true).
        _buttonViewState.value = _buttonViewState.value.copy(isLoading = isLoading)
    }

    fun isCardConnectionButtonEnabled(isEnabled: Boolean) {
        // Same read-and-replace as the loading setter, changing only isEnabled.
        _buttonViewState.value = _buttonViewState.value.copy(isEnabled = isEnabled)
    }
}
