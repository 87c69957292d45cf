/*
 * Turns the text of a scanned QR code into either a license-check result or a connected contract,
 * and reports progress to the UI. connectQRCode is the single entry point: it moves viewState to
 * Loading, then sends a license-check code down the one-shot licenseCheckScanResult channel and
 * sends every other code to the V1 or V2 contract handlers, which end in QrScanned, Error or
 * QrError. The market is updated before a contract is added, so any failure there shows up as
 * Error. New scans are ignored while the state is Loading or Error, so the UI must call
 * resetViewState or dialogCanceled before it can accept another scan.
 */
package com.sydadex.alphaguide.onboarding

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.PrerequisiteStatus
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.contract.domain.ContractQRVersion
import com.sydadex.alphaguide.contract.domain.ContractUseCase
import com.sydadex.alphaguide.contract.domain.GetContractQRVersionNumber
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.myalphabet.QRCodeRequestModel
import com.sydadex.alphaguide.onboarding.domain.contract.HomeContract
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.SettingsUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class QRCodeScannerViewModel(
    private val getContractQRVersionNumber: GetContractQRVersionNumber,
    private val contractUseCase: ContractUseCase,
    private val homeContract: HomeContract,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Screen states written to viewState; license-check results go through the separate channel
     * instead.
     */
    sealed class ViewState {
        data object Idle : ViewState()
        data object Loading : ViewState()
        data class Error(
            val error: StringWrapper,
            val inputError: Boolean = true,
        ) : ViewState()

        data class QrError(
            val error: PrerequisiteStatus,
            val market: String?,
        ) : ViewState()

        data class QrScanned(
            val isConsentGiven: Boolean,
            val licenseCheckQrCode: String = "",
        ) : ViewState()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Buffered so that trySend never suspends, and each result is received once through
     * receiveAsFlow, which fits single events such as navigation.
     */
    private val _licenseCheckScanResult: Channel<ViewState> =
        Channel(Channel.BUFFERED)

    /**
     * The whole string must match: seven digits, a hyphen, then at least seven digits. For
     * example, 1234567-7654321 matches, while 1234567-123 and x1234567-7654321 do not.
     */
    fun isLicenseCheckQrCode(code: String): Boolean {
        val regexCheck = Regex("\\d{7}-\\d{7,}")
        return regexCheck.matches(code)
    }

    val licenseCheckScanResult: Flow<ViewState>
        get() = _licenseCheckScanResult.receiveAsFlow()

    fun connectQRCode(result: String) {
        // Only allow one request at a time
        if (viewState.value == ViewState.Loading || viewState.value is ViewState.Error) {
            return
        }
        _viewState.value = ViewState.Loading

        if (isLicenseCheckQrCode(result)) {
            // This path leaves viewState at Loading unless updating the market fails; the scanned
            // code is handed back through the channel together with the consent flag.
            viewModelScope.launch {
                this@QRCodeScannerViewModel.setMarketToGermanyOnLicenseCheck()
                // map runs its block only on a successful home result, so if the request fails,
                // nothing is sent.
                homeContract.getHome(forceNetwork = true).map {
                    _licenseCheckScanResult.trySend(
                        ViewState.QrScanned(isConsentGiven = it.consentGiven, licenseCheckQrCode = result),
                    )
                }
            }
        } else {
            viewModelScope.launch {
                homeContract.getHome(forceNetwork = true).map { home ->
                    getContractQRVersionNumber(result).also {
                        if (it.isSuccess) {
                            when (it.getOrThrow()) {
                                ContractQRVersion.INVALID -> {
                                    handleInvalidQRScan()
                                }

                                // V1 codes are URIs and must also pass the request-model check
                                // before a contract is added.
                                ContractQRVersion.V1 -> {
                                    val qrRequestUri = Uri.parse(result)
                                    if (QRCodeRequestModel.isValidQRRequestUri(qrRequestUri)) {
                                        handleValidQRScan(qrRequestUri, home.consentGiven)
                                    } else {
                                        handleInvalidQRScan()
                                    }
                                }

                                ContractQRVersion.V2 -> {
                                    connectContractV2(result, home.consentGiven)
                                }
                            }
                        }
                        if (it.exceptionOrNull() != null) {
                            handleInvalidQRScan()
                        }
                    }
                }
            }
        }
    }

    private suspend fun QRCodeScannerViewModel.setMarketToGermanyOnLicenseCheck() {
        setMarket(Market.DE)
    }

    /**
     * The remote update runs first, and the local selection is stored even if that update failed
     * and set Error.
     */
    private suspend fun setMarket(market: Market) {
        updateMarket(market)
        settingsRepository.selectedMarket = market
    }

    private suspend fun updateMarket(selectedMarket: Market) {
        homeContract.updateMarket(selectedMarket.code).mapLeft {
            _viewState.value = ViewState.Error(StringWrapper(R.string.addcontract_failure_message))
        }
    }

    private fun handleValidQRScan(
        uri: Uri,
        consentGiven: Boolean,
    ) {
        viewModelScope.launch {
            val qrRequest = QRCodeRequestModel.from(uri)

            // The host is checked before setMarket, so a code from an unlisted server never
            // changes the market. In that case the method returns without changing the state.
            if (!validateQRCode(uri) || qrRequest == null) {
                return@launch
            }

            val selectedMarket = qrRequest.market
            setMarket(selectedMarket)

            val addContractRequest =
                AddContractRequestModel.qrRequestFromKey(
                    qrRequest.key,
                    qrRequest.market.code,
                )
            val addContract =
                contractUseCase.addContractAndFetchMyAlphabet(
                    addContractRequest,
                    true,
                )
            // A failure and a success cannot both occur, so exactly one of these two branches sets
            // the final state.
            if (addContract.exceptionOrNull() != null) {
                _viewState.value = ViewState.Error(StringWrapper(R.string.addcontract_failure_message))
            }
            if (addContract.isSuccess) {
                _viewState.value = ViewState.QrScanned(isConsentGiven = consentGiven, licenseCheckQrCode = "")
            }
        }
    }

    private fun connectContractV2(
        uriAsString: String,
        consentGiven: Boolean,
    ) {
        viewModelScope.launch {
            val addContract =
                contractUseCase.addContractAndFetchMyAlphabetQRV2(
                    uriAsString,
                )
            if (addContract.exceptionOrNull() != null) {
                _viewState.value = ViewState.Error(StringWrapper(R.string.addcontract_failure_message))
            }
            if (addContract.isSuccess) {
                _viewState.value = ViewState.QrScanned(isConsentGiven = consentGiven, licenseCheckQrCode = "")
            }
        }
    }

    /**
     * In this class, QrError is only ever built here, always with a null market.
     */
    private fun handleInvalidQRScan() {
        _viewState.value =
            ViewState.QrError(
                PrerequisiteStatus.GENERAL_ERROR,
                null,
            )
    }

    private fun validateQRCode(uri: Uri?): Boolean {
        uri ?: return false
        // The code is accepted only if the URI host appears in the configured list of verification
        // servers.
        return uri.host in SettingsUtils.getQRVerificationServers()
    }

    /**
     * Returning to Idle clears the Loading and Error guards in connectQRCode.
     */
    fun dialogCanceled() {
        _viewState.value = ViewState.Idle
    }

    fun resetViewState() {
        _viewState.value = ViewState.Idle
    }
}
