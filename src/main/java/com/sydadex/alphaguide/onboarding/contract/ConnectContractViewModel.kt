/*
 * Drives the connect-contract form: it builds input fields from the selected market's contract
 * scheme, keeps every typed or picked value in one view-state flow, and validates and submits
 * those values as an add-contract request. The outcome is reported back through the same state.
 * Text callbacks created in prepareInputFields route into the private setters, and each setter
 * replaces only the matching field's text; connectContract later reads those texts back by field
 * id. After a successful add, or a skip during onboarding, home is refetched to learn the consent
 * state. The skip path reports its result as a one-shot event through a buffered channel. The
 * picked registration date is kept apart in regDate, and the field text only signals that a date
 * was chosen.
 */
package com.sydadex.alphaguide.onboarding.contract

import com.sydadex.alphaguide.myalphabet.AddContractScheme
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.getErrorReasonFromResponse
import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.contract.domain.ContractUseCase
import com.sydadex.alphaguide.core.utils.getLocalDateString
import com.sydadex.alphaguide.core.utils.toServerRequestFormat
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.myalphabet.GetContractSchemeUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.HomeContract
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate
import timber.log.Timber

/**
 * Maps each scheme entry one-to-one onto the form field id of the same name; because this when is
 * an expression with no else branch, a new scheme entry will not compile until it is mapped here.
 */
internal fun AddContractScheme.convertToFieldID() = when (this) {
    AddContractScheme.VIN -> ConnectContractFormFieldId.VIN
    AddContractScheme.DATE -> ConnectContractFormFieldId.DATE
    AddContractScheme.BUSINESS -> ConnectContractFormFieldId.BUSINESS
    AddContractScheme.LICENSE_NUMBER -> ConnectContractFormFieldId.LICENSE_NUMBER
    AddContractScheme.CONTRACT -> ConnectContractFormFieldId.CONTRACT
    AddContractScheme.QR -> ConnectContractFormFieldId.QR
}

class ConnectContractViewModel internal constructor(
    private val marketRepositoryContract: MarketRepositoryContract,
    private val getContractSchemeUseCase: GetContractSchemeUseCase,
    private val contractUseCase: ContractUseCase,
    private val homeContract: HomeContract,
    private val myAlphabetContract: MyAlphabetContract,
    featureFlagContract: FeatureFlagContract,
    private val savedStateHandle: SavedStateHandle,
    private val carDeliveryRepository: CarDeliveryRepository,
) : ViewModel() {

    /**
     * The market is passed explicitly because prepareInputFields otherwise reads viewState, which
     * is not yet assigned while this initializer runs.
     */
    private val _viewState = MutableStateFlow(
        ContractViewState(
            selectedMarket = marketRepositoryContract.currentMarket,
            availableMarkets = getAllAvailableMarkets(),
            inputFields = prepareInputFields(marketRepositoryContract.currentMarket),
        )
    )
    val viewState = _viewState.asStateFlow()

    /**
     * Holds the last picked registration date, starting at today; connectContract sends this
     * value, so the DATE field's text only tells whether a date was picked.
     */
    val regDate = MutableStateFlow(LocalDate.now())

    /**
     * Buffered, so send in the skip flow does not wait for a collector; receiveAsFlow hands each
     * event to a single collector, so an event is consumed once and not replayed.
     */
    private val _isConsentGivenAfterSkipContract: Channel<SkipContractState> = Channel(Channel.BUFFERED)
    val isConsentGivenAfterSkipContract: Flow<SkipContractState>
        get() = _isConsentGivenAfterSkipContract.receiveAsFlow()

    /**
     * Read from saved state on every access; when the key is missing, the screen is treated as
     * part of onboarding.
     */
    private val isFromOnboarding: Boolean
        get() = savedStateHandle.get<Boolean>("IS_FROM_ONBOARDING") ?: true

    /**
     * Converts each market code from the repository with Market.get, keeping the repository's
     * order; it also runs during construction to fill the initial state.
     */
    fun getAllAvailableMarkets(): List<Market> {
        val availableMarkets = mutableListOf<Market>()
        marketRepositoryContract.availableMarkets.forEach {
                marketCode ->
            availableMarkets += Market.get(marketCode)
        }
        return availableMarkets
    }

    /**
     * Clears every error flag and the server error text, and ends the loading state.
     */
    fun resetState() =
        _viewState.update {
            it.copy(
                isLoading = false,
                errorType = ConnectContractErrorTypeEnum.NONE,
                hasError = false,
                serverErrorText = null
            )
        }

    /**
     * clearFields only resets regDate, and field texts are dropped because the fields are rebuilt
     * empty. The market must be written first, since prepareInputFields with no argument reads
     * selectedMarket from viewState.
     */
    fun setMarket(market: Market) {
        clearFields()

        _viewState.update {
            it.copy(
                selectedMarket = market,
            )
        }
        _viewState.update { it.copy(inputFields = prepareInputFields()) }
    }

    /**
     * Builds one field per scheme entry, in the scheme's order, each starting empty and without an
     * error. QR entries yield nothing, so a scheme of VIN, QR, DATE gives two fields. With no
     * market given, it uses the currently selected one.
     */
    fun prepareInputFields(
        market: Market? = null
    ): List<ConnectContractFormFieldViewData> {
        val schemeForMarket = getContractSchemeUseCase.invoke(market ?: viewState.value.selectedMarket)
        return buildList {
            schemeForMarket.forEach { scheme ->
                val contractFormFieldViewData = when (scheme) {
                    AddContractScheme.VIN -> ConnectContractFormFieldViewData(
                        id = scheme.convertToFieldID(),
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textField = AlphabetTextFieldData(
                            id = TextFieldId.DEFAULT_TEXT,
                            labelText = R.string.vehicle_info_vin_number_label,
                            text = "",
                            isEmpty = true,
                            hasError = false,
                        ),
                        onTextChange = { text: String? -> setVinNumber(text.orEmpty()) },
                        analyticsEvent = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.ConnectContract.vinFieldClicked
                            )
                        },
                    )
                    // Typing does not change this field; its text is written only by setRegDate
                    // after a date is picked.
                    AddContractScheme.DATE -> ConnectContractFormFieldViewData(
                        id = scheme.convertToFieldID(),
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textField = AlphabetTextFieldData(
                            id = TextFieldId.DATE,
                            labelText = R.string.addcontract_info_registrationdate_title,
                            text = "",
                            isEmpty = true,
                            hasError = false,
                        ),
                        onTextChange = { },
                        analyticsEvent = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.ConnectContract.regDateFieldClicked
                            )
                        },
                    )
                    AddContractScheme.BUSINESS -> ConnectContractFormFieldViewData(
                        id = scheme.convertToFieldID(),
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textField = AlphabetTextFieldData(
                            id = TextFieldId.DEFAULT_TEXT,
                            labelText = R.string.addcontract_info_businesspartner_title,
                            text = "",
                            isEmpty = true,
                            hasError = false,
                        ),
                        onTextChange = { text: String? -> setBizPartnerNumber(text.orEmpty()) },
                        analyticsEvent = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.ConnectContract.businessPartnerFieldClicked
                            )
                        },
                    )
                    AddContractScheme.LICENSE_NUMBER -> ConnectContractFormFieldViewData(
                        id = scheme.convertToFieldID(),
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textField = AlphabetTextFieldData(
                            id = TextFieldId.LICENSE_PLATE,
                            labelText = R.string.addcontract_info_vehicleregistration_title,
                            text = "",
                            isEmpty = true,
                            hasError = false,
                        ),
                        onTextChange = { text: String? -> setRegNumber(text.orEmpty()) },
                        analyticsEvent = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.ConnectContract.regNumberFieldClicked
                            )
                        },
                    )
                    AddContractScheme.CONTRACT -> ConnectContractFormFieldViewData(
                        id = scheme.convertToFieldID(),
                        imeAction = ImeAction.Next,
                        keyboardType = KeyboardType.Text,
                        textField = AlphabetTextFieldData(
                            id = TextFieldId.CONTRACT_NUMBER,
                            labelText = R.string.addcontract_guidance_contract_number_caption,
                            text = "",
                            isEmpty = true,
                            hasError = false,
                        ),
                        onTextChange = { text: String? -> setContractNumber(text.orEmpty()) },
                        analyticsEvent = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.ConnectContract.contractNumberFieldClicked
                            )
                        },
                    )
                    // QR entries get no text input field
                    AddContractScheme.QR -> null
                }
                contractFormFieldViewData?.let { add(element = it) }
            }
        }
    }

    /**
     * Turns a failed add into error state, taking the reason from the throwable's message. An
     * empty reason gives GENERAL_ERROR with the generic failure text. Any other reason gives
     * SERVER_ERROR with the text chosen by getErrorMessageFromString; for example, a reason
     * containing CONTRACT_NOT_FOUND shows the not-found message.
     */
    private fun onAddContractServerError(serverError: Throwable) {
        val errorReason: String = getErrorReasonFromResponse(serverError.message)
        if (errorReason.isEmpty()) {
            _viewState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    errorType = ConnectContractErrorTypeEnum.GENERAL_ERROR,
                    hasError = true,
                    serverErrorText = R.string.addcontract_failure_message
                )
            }
        } else {
            _viewState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    errorType = ConnectContractErrorTypeEnum.SERVER_ERROR,
                    hasError = true,
                    serverErrorText = errorReason.getErrorMessageFromString()
                )
            }
        }
    }

    /**
     * Replaces the text of the BUSINESS field and leaves every other field as it is. The field's
     * hasError flag is not touched, so an error shown after validation stays until isDataValid
     * runs again.
     */
    private fun setBizPartnerNumber(bizNumber: String) {
        Timber.d("setBizPartnerNumber: $bizNumber")
        val inputFields = _viewState.value.inputFields
        _viewState.update { currentState ->
            currentState.copy(
                inputFields = inputFields.map { field ->
                    if (field.id == ConnectContractFormFieldId.BUSINESS)
                        field.copy(textField = field.textField.copy(text = bizNumber))
                    else field
                }
            )
        }
    }

    /**
     * Same pattern as setBizPartnerNumber, applied to the CONTRACT field.
     */
    private fun setContractNumber(contractNr: String) {
        val inputFields = _viewState.value.inputFields
        _viewState.update { currentState ->
            currentState.copy(
                inputFields = inputFields.map { field ->
                    if (field.id == ConnectContractFormFieldId.CONTRACT)
                        field.copy(textField = field.textField.copy(text = contractNr))
                    else field
                }
            )
        }
    }

    /**
     * Writes the formatted date as the DATE field's text and stores the LocalDate in regDate. Both
     * are needed, since validation checks the text while the request sends regDate.
     */
    fun setRegDate(localDate: LocalDate) {
        Timber.d("setReqDateFieldData: ${localDate.getLocalDateString()}")
        val inputFields = _viewState.value.inputFields
        _viewState.update { currentState ->
            currentState.copy(
                inputFields = inputFields.map { field ->
                    if (field.id == ConnectContractFormFieldId.DATE)
                        field.copy(textField = field.textField.copy(text = localDate.getLocalDateString()))
                    else field
                }
            )
        }
        regDate.update { localDate }
    }

    /**
     * Same pattern as setBizPartnerNumber, applied to the LICENSE_NUMBER field.
     */
    private fun setRegNumber(regNr: String) {
        val inputFields = _viewState.value.inputFields
        _viewState.update { currentState ->
            currentState.copy(
                inputFields = inputFields.map { field ->
                    if (field.id == ConnectContractFormFieldId.LICENSE_NUMBER)
                        field.copy(textField = field.textField.copy(text = regNr))
                    else field
                }
            )
        }
    }

    /**
     * Same pattern as setBizPartnerNumber, applied to the VIN field; it is the only text setter
     * visible outside this class.
     */
    fun setVinNumber(vinNumber: String) {
        val inputFields = _viewState.value.inputFields
        _viewState.update { currentState ->
            currentState.copy(
                inputFields = inputFields.map { field ->
                    if (field.id == ConnectContractFormFieldId.VIN)
                        field.copy(textField = field.textField.copy(text = vinNumber))
                    else field
                }
            )
        }
    }

    /**
     * Records the skip first. During onboarding it then updates the market, refetches home and
     * emits CheckConsent; otherwise it emits SkipConsentCheck straight away.
     */
    fun setSkippedContract() {
        viewModelScope.launch {
            contractUseCase.skippedContract()

            if (isFromOnboarding) {
                updateMarketAndSetConsent(viewState.value.selectedMarket)
            } else {
                _isConsentGivenAfterSkipContract.send(SkipContractState.SkipConsentCheck)
            }
        }
    }

    /**
     * Default arguments are read at call time, so a caller can submit for a market other than the
     * one shown. Validation runs first and marks empty fields; if any field is empty, nothing is
     * sent and loading is never switched on.
     */
    fun connectContract(
        selectedMarket: Market = _viewState.value.selectedMarket,
        disconnectOld: Boolean = false
    ) {
        if (!isDataValid()) return

        _viewState.update {
            it.copy(
                isLoading = true,
            )
        }
        viewModelScope.launch {

            // With disconnectOld set, existing contracts are deleted before the new one is added.
            if (disconnectOld) {
                contractUseCase.deleteContracts()
            }

            val fieldsList = _viewState.value.inputFields

            // Fields missing from the market's scheme become empty strings, except VIN, which
            // stays null. Validation rejects empty fields that are present, so these blanks come
            // only from absent fields. Example: a scheme of VIN and CONTRACT sends an empty
            // license number and business partner number, and a null date.
            val contractNumber = fieldsList.find { it.id == ConnectContractFormFieldId.CONTRACT }?.textField?.text ?: ""
            val licenseNumber = fieldsList.find { it.id == ConnectContractFormFieldId.LICENSE_NUMBER }?.textField?.text ?: ""
            val vinNumber = fieldsList.find { it.id == ConnectContractFormFieldId.VIN }?.textField?.text
            // The date comes from regDate in server format rather than being parsed from the
            // displayed text; an empty or missing DATE field sends null.
            val regDate = fieldsList.find { it.id == ConnectContractFormFieldId.DATE }?.textField?.text?.takeIf { it.isNotEmpty() }?.let { regDate.value?.toServerRequestFormat() }
            val businessPartnerNumber = fieldsList.find { it.id == ConnectContractFormFieldId.BUSINESS }?.textField?.text ?: ""

            val addContractRequestModel = AddContractRequestModel(
                contractNumber,
                licenseNumber,
                vinNumber,
                regDate,
                businessPartnerNumber,
                selectedMarket.code
            )

            // On success, fetchHome runs before the final update, so isConsentGiven is already
            // refreshed when contractConnected turns true; stored car delivery data is cleared in
            // between.
            contractUseCase.addContractAndFetchMyAlphabet(addContractRequestModel, false)
                .onFailure {
                    onAddContractServerError(it)
                }
                .onSuccess {
                    fetchHome()
                    carDeliveryRepository.clearAllStoredData()
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            errorType = ConnectContractErrorTypeEnum.NONE,
                            contractConnected = true,
                            hasError = false
                        )
                    }
                }
        }
    }

    /**
     * Refetches home from the network. A failure sets SERVER_ERROR with a fixed string that
     * contains none of the known codes, so it maps to the generic failure message. A success only
     * copies consentGiven into isConsentGiven and leaves isLoading as it is.
     */
    private suspend fun fetchHome() {
        _viewState.update {
            it.copy(
                isLoading = true,
            )
        }
        homeContract.getHome(forceNetwork = true).mapLeft {
            _viewState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    errorType = ConnectContractErrorTypeEnum.SERVER_ERROR,
                    hasError = true,
                    serverErrorText = "Couldn't fetch home".getErrorMessageFromString()
                )
            }
        }.map {
            _viewState.update { currentState ->

                Timber.d("fetch home isConsentGiven: ${it.consentGiven}")
                currentState.copy(
                    isConsentGiven = it.consentGiven,
                )
            }
        }
    }

    /**
     * Marks every field whose text is empty with hasError and writes the marked list into state so
     * the UI shows it. It returns true only when no field is empty. Example: an empty VIN with a
     * filled DATE gives one error and false; a market with no fields returns true.
     */
    private fun isDataValid(): Boolean {
        val updatedFields = viewState.value.inputFields.map { field ->
            field.copy(
                textField = field.textField.copy(hasError = field.textField.text.isEmpty())
            )
        }
        val isValid = updatedFields.none { it.textField.hasError }

        _viewState.update {
            it.copy(
                inputFields = updatedFields
            )
        }

        return isValid
    }

    /**
     * Checks the known codes in this order and returns the first match; any other text, including
     * an empty one, gives the generic failure message.
     */
    private fun String.getErrorMessageFromString(): Int {
        return when {
            this.contains("CONTRACT_NOT_FOUND") ->
                R.string.addcontract_failure_contract_not_found
            this.contains("CONTRACT_FOUND_NO_CAR") ->
                R.string.addcontract_failure_contract_found_no_car
            this.contains("CONTRACT_FOUND_NO_LICENSE_PLATE") ->
                R.string.addcontract_failure_contract_found_no_license_plate
            else -> R.string.addcontract_failure_message
        }
    }

    /**
     * A failed market update is logged and shown as an error, but the following steps still run.
     * fetchHome is awaited, so the consent sent at the end reflects its result, or the previous
     * value if it failed; fetchMyAlphabet is launched separately and is not waited for.
     */
    private suspend fun updateMarketAndSetConsent(selectedMarket: Market) {
        homeContract.updateMarket(market = selectedMarket.code).mapLeft {
            logInfo(it.message)
            _viewState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                    errorType = ConnectContractErrorTypeEnum.SERVER_ERROR,
                    hasError = true,
                    serverErrorText = R.string.generic_something_wrong
                )
            }
        }
        fetchHome()
        fetchMyAlphabet()
        _isConsentGivenAfterSkipContract.send(
            SkipContractState.CheckConsent(
                _viewState.value.isConsentGiven
            )
        )
    }

    /**
     * Runs in its own coroutine, so callers, including the consent event in the skip flow,
     * continue without waiting for the fetch to finish.
     */
    private fun fetchMyAlphabet() {
        viewModelScope.launch {
            myAlphabetContract.fetchMyAlphabet()
        }
    }

    /**
     * Returns the full scheme for the selected market; unlike inputFields, it still contains QR
     * entries.
     */
    fun getScheme() = getContractSchemeUseCase.invoke(_viewState.value.selectedMarket)

    /**
     * Only resets the picked date to today; field texts are cleared by rebuilding the fields.
     */
    private fun clearFields() {
        regDate.value = LocalDate.now()
    }
}
