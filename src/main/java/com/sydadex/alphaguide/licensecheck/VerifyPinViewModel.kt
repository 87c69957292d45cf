/*
 * Builds the PIN screen's button state by combining a local validity flag with the inherited view
 * state. checkQrCode sets that flag from isValid, and handleInvalidCode puts an error message into
 * the view state.
 */
package com.sydadex.alphaguide.licensecheck

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.licensecheck.view.VerifyPinButtonState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VerifyPinViewModel
constructor() : CodeViewModel() {
    private val isPinCodeValid = MutableStateFlow(false)

    // Eager sharing starts collecting when the view model is built, so the value is already
    // current when the UI first reads it. Until then the button is disabled and not loading.
    val buttonViewState: StateFlow<VerifyPinButtonState> = combine(
        isPinCodeValid,
        viewState.asFlow().onStart {
            emit(ViewState.Idle)
        }
    ) { pinValid, state ->
        VerifyPinButtonState(
            isEnabled = pinValid,
            isLoading = state == ViewState.Loading
        )
    }.stateIn(scope = viewModelScope, initialValue = VerifyPinButtonState(false, false), started = SharingStarted.Eagerly)

    override fun handleInvalidCode() {
        viewModelScope.launch {
            viewState.value = ViewState.Error(R.string.licensecheck_pinverify_pin_error_message)
        }
    }

    fun checkQrCode(qrCode: String) {
        viewModelScope.launch {
            isPinCodeValid.value = isValid(qrCode)
        }
    }
}
