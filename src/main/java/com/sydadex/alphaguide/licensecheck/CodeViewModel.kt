/*
 * Base view model that checks an activity code against the verify service and reports progress
 * through viewState. validateCode posts Loading, then ends in Completed, Error or the subclass's
 * handleInvalidCode. idActivity is only assigned when a check completes, so it must not be read
 * before Completed.
 */
package com.sydadex.alphaguide.licensecheck

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.licensecheck.api.eflotteService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class CodeViewModel(
) : ViewModel() {
    lateinit var idActivity: String

    val viewState = MutableLiveData<ViewState>(ViewState.Idle)

    override fun onCleared() {
        super.onCleared()
    }

    fun initialState() {
        viewState.postValue(ViewState.Idle)
    }

    /**
     * Needs exactly seven digits, a dash, then seven or more digits: "1234567-12345678" matches,
     * "123456-1234567" does not.
     */
    internal fun isValid(result: String) =
        result.matches(Regex("^\\d{7}-\\d{7,}$"))


    internal fun validateCode(code: String) {
        viewState.postValue(ViewState.Loading)
        // Handles failures that escape the try block below, posting the same error message.
        val handler = CoroutineExceptionHandler { _, exception ->
            Log.e("Code error", exception.message.toString())
            viewState.postValue(ViewState.Error(
                R.string.licensecheck_pinverify_pin_error_message,
                exception.message ?: ""
            ))
        }
        // The check runs on the IO dispatcher, which is why every state change uses postValue.
        viewModelScope.launch(Dispatchers.IO + handler) {
            try {
                val response = eflotteService.verify(code)
                val body = response.body()
                // A response without a body is ignored
                if (body != null) {
                    // Only the first record is checked; a failed call, success false, an empty
                    // list or inProcess equal to 1 all count as invalid.
                    if (!response.isSuccessful || !body.success || body.data.isEmpty() || body.data[0].inProcess == 1) {
                        handleInvalidCode()
                    } else {
                        idActivity = body.data[0].idActivity.toString()
                        viewState.postValue(ViewState.Completed)
                    }
                }
            } catch (error: Exception) {
                Timber.d("LicenseCheck error: " + error.message)
                viewState.postValue(ViewState.Error(R.string.licensecheck_pinverify_pin_error_message, error.message ?: ""))
            }
        }
    }

    abstract fun handleInvalidCode()

    sealed class ViewState {
        data object Idle : ViewState()
        data object Loading : ViewState()
        data object Completed : ViewState()
        data class Error(val error: Int, val serverError: String = "") : ViewState()
    }
}
