/*
 * Loads the legal bundle into a StateFlow of SettingsState, once on construction and again on each
 * getLegalBundle call. The authentication-version feature flag picks the source: either the
 * consent contract's success-or-error result or a direct HTTP call on the Aladin service. Each
 * path clears isLoading and then either stores the bundle and clears the error, or records an
 * Error and keeps whatever bundle was already held.
 */
package com.sydadex.alphaguide.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val consentContract: ConsentContract,
    private val aladinServiceContract: AladinServiceContract,
    private val featureFlagContract: FeatureFlagContract
) : ViewModel() {

    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state

    init {
        // Starts the first load as soon as the ViewModel exists, so collectors never have to
        // request it.
        getLegalBundle()
    }

    fun getLegalBundle() {
        viewModelScope.launch {
            // Only isLoading changes here, so a previous bundle or error stays visible until the
            // new result replaces it.
            _state.update { it.copy(isLoading = true) }
            val authenticationVersion = featureFlagContract.authenticationVersion

            // Only V1 authentication still loads the legal bundle from the Aladin service
            if (authenticationVersion != AuthenticationVersion.V1) consentContract.getLegalBundle()
                .map { response ->
                    _state.value = _state.value.copy(
                        isLoading = false, legalBundleModel = response, isError = null
                    )
                }
                .mapLeft { error ->
                    _state.value = _state.value.copy(isLoading = false, isError = Error(error.message))
                }
            else {
                try {
                    val response = aladinServiceContract.aladinService.legalBundle()
                    if (response.isSuccessful) {
                        // A successful response with an empty body() leaves legalBundleModel null
                        // with no error set.
                        _state.value = _state.value.copy(
                            isLoading = false,
                            legalBundleModel = response.body(),
                            isError = null
                        )
                    } else {
                        // The error text comes from the error body, or is null when there is none.
                        _state.value = _state.value.copy(
                            isLoading = false,
                            isError = Error(response.errorBody()?.string())
                        )
                    }
                } catch (error: Exception) {
                    // Thrown failures, such as network errors, end loading the same way as a
                    // non-successful response.
                    _state.value = _state.value.copy(isLoading = false, isError = Error(error.message))
                }
            }
        }
    }
}
