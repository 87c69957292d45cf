/*
 * Drives an insurance card request from the UI and exposes its progress as LiveData. The caller
 * sets cardRequestModel, then calls requestInsuranceCard, which launches a coroutine in
 * viewModelScope that posts Requesting and then either Error or Success with the repository's
 * result.
 */
package com.sydadex.alphaguide.insurance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logWarn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

class InsuranceViewModel internal constructor(
    private val insuranceRepository: InsuranceRepository,
) : ViewModel() {

    sealed class ImicState {
        object Idle : ImicState()
        object Requesting : ImicState()
        data class Error(val msg: String) : ImicState()
        data class Success(val file: File) : ImicState()
    }

    /**
     * postValue is needed because the coroutine runs on Dispatchers.IO rather than the main
     * thread, and observers may see only the latest of several quick posts.
     */
    var state: MutableLiveData<ImicState> = MutableLiveData(ImicState.Idle)
    var cardRequestModel: ImicCardRequestModel? = null
    private var requestJob: Job? = null

    fun requestInsuranceCard() {
        // Drops the call when a request is still running or Requesting is the current value. Any
        // other state starts a new request.
        if (requestJob?.isActive == true || state.value == ImicState.Requesting) {
            // Ignore
            logWarn(this, "Requested IMIC when request pending. Ignored.")
            return
        }

        // An IOException is caught below, and other exceptions go to silentExceptionHandler.
        requestJob = viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            // The model is read when the coroutine runs. If it is missing, Error is posted without
            // passing through Requesting.
            val requestModel = cardRequestModel ?: run {
                logErr(this, "Tried to requestInsuranceCard without cardRequestModel")
                state.postValue(ImicState.Error("Missing argument cardRequestModel"))
                return@launch
            }

            // postValue applies later on the main thread, so state.value can still show the old
            // state for a moment, and the requestJob check covers that gap.
            state.postValue(ImicState.Requesting)

            try {
                insuranceRepository.requestInsuranceCard(requestModel)
                    .either({
                    state.postValue(ImicState.Error(it))
                },{
                    state.postValue(ImicState.Success(it))
                })
            } catch (e: IOException) {
                // An IOException from the repository becomes Error with its message, or with the
                // exception text when there is no message.
                state.postValue(ImicState.Error(e.message ?: e.toString()))
            }
        }
    }
}
