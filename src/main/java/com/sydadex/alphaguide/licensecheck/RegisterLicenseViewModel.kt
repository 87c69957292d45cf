/*
 * Holds the license registration screen's observable view state: one of error, loading or idle,
 * with nothing in this class posting a value.
 */
package com.sydadex.alphaguide.licensecheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RegisterLicenseViewModel : ViewModel() {

    val viewState = MutableLiveData<RegisterLicenseViewModel.ViewState>()

    sealed class ViewState {
        // inputError defaults to true unless a caller passes false.
        data class Error(val error: String?, val inputError: Boolean = true) : ViewState()

        object Loading : ViewState()
        object Idle : ViewState()
    }
}
