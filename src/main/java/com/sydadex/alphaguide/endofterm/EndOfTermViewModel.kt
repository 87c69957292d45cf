package com.sydadex.alphaguide.endofterm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the current step's view data for observers.
 */
class EndOfTermViewModel : ViewModel() {
    val viewState = MutableLiveData<EndOfTermStepViewData>()

    fun createStepViewState(stepViewData: EndOfTermStepViewData) {
        // postValue can be called from any thread, and observers get the value on the main thread.
        // If several values are posted before it dispatches, only the last is delivered.
        viewState.postValue(stepViewData)
    }

}
