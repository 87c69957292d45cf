package com.sydadex.alphaguide.insurance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logWarn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class InsuranceViewModel internal constructor(
    private val insuranceRepository: InsuranceRepository,
) : ViewModel() {

    sealed class ImicState {
        object Idle : ImicState()
        object Requesting : ImicState()
        data class Error(val msg: String) : ImicState()
        data class Success(val file: File) : ImicState()
    }

    var state: MutableLiveData<ImicState> = MutableLiveData(ImicState.Idle)
    var cardRequestModel: ImicCardRequestModel? = null

    fun requestInsuranceCard() {
        // Only drops the call when Requesting is already the current value. Any other state starts
        // a new request.
        if (state.value == ImicState.Requesting) {
            // Ignore
            logWarn(this, "Requested IMIC when request pending. Ignored.")
            return
        }

        // Runs on IO, so state changes use postValue rather than setValue, which needs the main
        // thread.
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            // cardRequestModel must be set before calling; otherwise the state becomes Error and
            // no request is made.
            val requestModel = cardRequestModel ?: run {
                logErr(this, "Tried to requestInsuranceCard without cardRequestModel")
                state.postValue(ImicState.Error("Missing argument cardRequestModel"))
                return@launch
            }

            state.postValue(ImicState.Requesting)

            insuranceRepository.requestInsuranceCard(requestModel)
                .either({
                state.postValue(ImicState.Error(it))
            },{
                state.postValue(ImicState.Success(it))
            })
        }
    }
}
