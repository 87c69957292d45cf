/*
 * Drives a consent screen whose texts, animation and analytics keys depend on a page type read
 * from saved navigation state. On creation it loads the legal bundle through ConsentContract and
 * publishes Loading, then Success or Error, in legalBundleState. The checkbox value is kept
 * privately. validateConsent checks it and raises showConsentError when it is unchecked; otherwise
 * it calls userAcceptedConsent, which stores consent and reports the outcome in viewState.
 * viewScreenData is computed once at construction and is not reassigned afterwards.
 */
package com.sydadex.alphaguide.onboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import com.sydadex.alphaguide.processor.AnalyticsKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UserConsentViewModel(
    savedStateHandle: SavedStateHandle,
    private val consentContract: ConsentContract,
) : ViewModel() {

    /**
     * Falls back to USER_CONSENT_PAGE when the "userConsentType" entry is missing. This property
     * must stay declared above _viewScreenData, because property initializers run in declaration
     * order and that initializer reads it.
     */
    private val consentPageType = savedStateHandle.get<ConsentPageType>(
        "userConsentType"
    ) ?: ConsentPageType.USER_CONSENT_PAGE

    /**
     * Holds the checkbox state as last reported by onConsentCheckmarkClick. It is not persisted
     * and is separate from viewState.isConsentApproved, which reflects only whether storing
     * consent succeeded.
     */
    private val isConsentApproved = MutableStateFlow<Boolean>(false)

    /**
     * Set to true only by validateConsent when the box is unchecked. It is cleared by checking the
     * box or by a passing validation; unchecking the box alone never raises it.
     */
    private val _showConsentError = MutableStateFlow(false)
    val showConsentError: StateFlow<Boolean> = _showConsentError

    /**
     * Stays Loading until the fetch launched in init finishes.
     */
    private val _legalBundleState = MutableStateFlow<LegalBundleViewState>(LegalBundleViewState.Loading)
    val legalBundleState: StateFlow<LegalBundleViewState> = _legalBundleState

    private val _viewState = MutableStateFlow(UserConsentViewState())
    val viewState: StateFlow<UserConsentViewState> = _viewState

    /**
     * prepareViewDataWithConsentPageType reads only its argument, so calling it during
     * construction does not depend on fields declared later.
     */
    private val _viewScreenData =
        MutableStateFlow(prepareViewDataWithConsentPageType(consentPageType))

    val viewScreenData: StateFlow<UserConsentScreenData> = _viewScreenData


    init {
        // Runs once per ViewModel instance and is cancelled with viewModelScope when the ViewModel
        // is cleared, in which case legalBundleState can remain Loading.
        viewModelScope.launch {
            consentContract.getLegalBundle()
                .mapLeft {
                    _legalBundleState.value = LegalBundleViewState.Error(it)
                }.map {
                    _legalBundleState.value = LegalBundleViewState.Success(it)
                }
        }
        prepareViewDataWithConsentPageType(consentPageType)
    }

    /**
     * Maps each page type to its texts, animation and analytics keys. Because this when has no
     * else branch, adding a ConsentPageType value stops compilation until it gets a branch here.
     * For example, MANUAL_CONNECTED_CONTRACT is the only type that uses animation_connected.
     * AUTO_CONTRACT_CONNECTED is the only type whose checkbox and privacy events use the
     * termsCheckboxClicked and dataPrivacyLinkClicked keys.
     */
    fun prepareViewDataWithConsentPageType(consentPageType: ConsentPageType): UserConsentScreenData =
        when (consentPageType) {
            ConsentPageType.USER_CONSENT_PAGE ->
                UserConsentScreenData(
                    R.string.uam_skip_terms_text,
                    R.string.uam_contract_approve_terms_title,
                    R.raw.animation_checkmark,
                    analyticsScreenEvent = AnalyticsKeys.General.UserConsent.opened,
                    analyticsCloseEvent = AnalyticsKeys.General.UserConsent.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.General.UserConsent.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.General.UserConsent.checkboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.General.UserConsent.dataPolicyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.General.UserConsent.continueClicked
                )

            ConsentPageType.MANUAL_CONNECTED_CONTRACT ->
                UserConsentScreenData(
                    R.string.uam_contract_connected,
                    R.string.uam_contract_approve_terms_title,
                    R.raw.animation_connected,
                    analyticsScreenEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.opened,
                    analyticsCloseEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.checkboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.dataPolicyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.Onboarding.ManualConnectContractSuccessful.continueClicked
                )

            ConsentPageType.QR_CONNECTED_CONTRACT ->
                UserConsentScreenData(
                    R.string.uam_contract_connected,
                    R.string.uam_contract_approve_terms_title,
                    R.raw.animation_checkmark,
                    analyticsScreenEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.opened,
                    analyticsCloseEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.checkboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.dataPolicyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.Onboarding.ConnectContractQRScanSuccessful.continueClicked
                )

            ConsentPageType.SKIP_CONTRACT_CONSENT_PAGE ->
                UserConsentScreenData(
                    R.string.uam_skip_terms_text,
                    R.string.uam_contract_approve_terms_title,
                    R.raw.animation_checkmark,
                    analyticsScreenEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.opened,
                    analyticsCloseEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.checkboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.dataPolicyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.Onboarding.ContractConnectSkip.continueClicked
                )
            ConsentPageType.AUTO_CONTRACT_CONNECTED -> {
                UserConsentScreenData(
                    R.string.uam_login_successfull_header_subtitle,
                    R.string.uam_login_successfull_header_title,
                    R.raw.animation_checkmark,
                    analyticsScreenEvent = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                    analyticsCloseEvent = AnalyticsKeys.Onboarding.LoginSuccessful.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.Onboarding.LoginSuccessful.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.Onboarding.LoginSuccessful.termsCheckboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.Onboarding.LoginSuccessful.dataPrivacyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.Onboarding.LoginSuccessful.continueClicked
                )
            }

            ConsentPageType.QR_LICENSE_CONTRACT_CONNECTED ->
                UserConsentScreenData(
                    R.string.uam_licence_terms_text,
                    R.string.uam_login_successfull_header_title,
                    R.raw.animation_checkmark,
                    analyticsScreenEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.opened,
                    analyticsCloseEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.closeClicked,
                    analyticsTermsEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.termsLinkClicked,
                    analyticsTermsCheckBoxEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.checkboxClicked,
                    analyticsDataPolicyEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.dataPolicyLinkClicked,
                    analyticsContinueEvent = AnalyticsKeys.Onboarding.LicenseCheckQRScanSuccessful.continueClicked
                )
        }

    /**
     * Checking the box clears any visible error right away. Unchecking it leaves the error flag as
     * it is until the next validateConsent.
     */
    fun onConsentCheckmarkClick(isChecked: Boolean) {
        isConsentApproved.value = isChecked
        if (isChecked) {
            _showConsentError.value = false
        }
    }

    /**
     * Gates the continue action. For example, onConsentCheckmarkClick(false) followed by
     * validateConsent() sets showConsentError to true and stores nothing. With the box checked, it
     * clears the error and starts storing consent.
     */
    fun validateConsent() {
        if (!isConsentApproved.value) {
            _showConsentError.value = true
        } else {
            _showConsentError.value = false
            userAcceptedConsent()
        }
    }

    /**
     * Stores consent as true on viewModelScope, then sets viewState.isConsentApproved to true on
     * success or false on failure. It does not read the checkbox flow, so validateConsent is the
     * path that enforces the check, and each call launches a separate coroutine.
     */
    fun userAcceptedConsent() {
        viewModelScope.launch {
            consentContract.setConsent(true)
                .mapLeft {
                    _viewState.value = viewState.value.copy(
                        isConsentApproved = false
                    )
                }.map {
                    _viewState.value = viewState.value.copy(
                        isConsentApproved = true
                    )
                }
        }
    }
}
