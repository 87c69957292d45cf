/*
 * Holds the sign-in screen's email field state and reports the outcome of checking that email
 * against the authentication contract. Text edits update the state flow, and validateEmail checks
 * the format locally before asking the contract in a coroutine. The contract's result is routed to
 * one of two handlers, which turn it into a one-shot result on a channel. The UI reads the current
 * state from the StateFlow and consumes each outcome once from the channel flow.
 */
package com.sydadex.alphaguide.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.core.domain.model.AccountNotFound
import com.sydadex.alphaguide.core.domain.model.GCDMAccountOnly
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.utils.isValidEmail
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SignInScreenViewModel constructor(
    private val userAuthenticationContract: UserAuthenticationContract) : ViewModel() {

    /**
     * Screen state is kept private and exposed read-only, so only this class mutates it.
     */
    private val _state = MutableStateFlow(SignInScreenState())
    val state: StateFlow<SignInScreenState> get() = _state

    /**
     * Results sent while nothing collects wait in the buffer, and receiveAsFlow hands each result
     * to a single collector.
     */
    private val _emailVerificationChannel = Channel<EmailVerificationResult>(Channel.BUFFERED)
    val emailVerificationChannel: Flow<EmailVerificationResult> get() = _emailVerificationChannel.receiveAsFlow()

    /**
     * The isEmpty flag is recomputed on every edit. Existing error flags are left unchanged.
     */
    fun onEmailChanged(email: String) {
        _state.update {
            it.copy(
                emailData = it.emailData.copy(
                    text = email,
                    isEmpty = email.isEmpty()
                )
            )
        }
    }

    fun validateEmail() {
        // A malformed email is flagged and returns early, so no network call is made for it.
        if (!_state.value.emailData.text.isValidEmail()) {
            _state.update {
                it.copy(
                    isLoading = false,
                    emailData = it.emailData.copy(
                        hasError = true)
                )
            }
            return
        } else {
            _state.update {
                it.copy(
                    isLoading = true)
            }
        }

        // Both handlers are passed to the result's either. Each handler launches its own coroutine
        // for its sends and updates.
        viewModelScope.launch {
            val result = userAuthenticationContract.verifyUserEmail(_state.value.emailData.text)
            result.either(::onVerifyUserFailure, ::onVerifyUserSuccess)
            // Clears the loading and error flags after the handler is invoked.
            _state.update {
                it.copy(
                    isLoading = false,
                    emailData = it.emailData.copy(
                        hasError = false
                    )
                )
            }
        }
    }

    fun onVerifyUserFailure(error: Throwable) {
        viewModelScope.launch {
            // Recognised error types map to specific channel results without touching the field
            // state.
            if(error is AccountNotFound){
                _emailVerificationChannel.send(EmailVerificationResult.NO_ACCOUNT_FOUND)
            } else if(error is NoConnectivityException) {
                _emailVerificationChannel.send(EmailVerificationResult.NETWORK_ERROR)
            } else if(error is GCDMAccountOnly){
                _emailVerificationChannel.send(EmailVerificationResult.GCDM_ACCOUNT_ONLY)
            } else {
                // Any other error keeps its message for display and then sends the generic ERROR
                // result.
                _state.update {
                    it.copy(
                        emailData = it.emailData.copy(
                            hasError = true, serverErrorText = error.message
                        ),
                    )
                }
                _emailVerificationChannel.send(EmailVerificationResult.ERROR)
            }
        }
    }

    fun onVerifyUserSuccess(isVerified: Boolean) {
        viewModelScope.launch {
            if (isVerified){
                _emailVerificationChannel.send(EmailVerificationResult.SUCCESS)
            } else {
                // An unverified email is reported the same way as a missing account.
                _emailVerificationChannel.send(EmailVerificationResult.NO_ACCOUNT_FOUND)
            }
        }
    }
}
