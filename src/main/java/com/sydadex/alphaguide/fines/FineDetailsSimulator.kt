/*
 * Plays a scripted sequence of fine-detail view states into a MutableLiveData, so the screen can
 * be exercised without real data. run starts one coroutine in the given scope that posts states
 * with a pause after each: Loading, Error, Loading, then two Details states with hard-coded fines
 * separated by Loading, and finally Loading then Error. postValue lets the updates reach the
 * LiveData from whatever thread the scope's dispatcher uses. Cancelling the scope stops the
 * sequence at its next delay.
 */
package com.sydadex.alphaguide.fines

import androidx.lifecycle.MutableLiveData
import com.sydadex.alphaguide.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FineDetailsSimulator(
        private val scope: CoroutineScope,
        private val fineDetailsViewState: MutableLiveData<FineDetailsViewModel.FineDetailsViewState>
) {
    /**
     * Each call launches an independent sequence, so calling run twice interleaves two scripts on
     * the same LiveData.
     */
    fun run() {
        scope.launch {
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Loading)
            delay(SIMULATION_TIMEOUT_LOADING)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Error)
            delay(SIMULATION_TIMEOUT_ERROR)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Loading)
            delay(SIMULATION_TIMEOUT_LOADING)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Details(
                Fine(
                    R.string.fines_details_type_parking,
                    "xxx-xxxx-xxx",
                    "yyy-yyyy-yyy",
                    "2020-10-11",
                    "2021-01-01",
                    "\u20ac 24",
                    "This is a nice description",
                    true,
                    false,
                    false,
                    false,
                    true
                )
            ))
            delay(SIMULATION_TIMEOUT_DATA)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Loading)
            delay(SIMULATION_TIMEOUT_DATA)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Details(
                Fine(
                    R.string.fines_details_type_speeding,
                    "xxx-xxxx-xxx",
                    "yyy-yyyy-yyy",
                    "2020-11-03",
                    "2021-02-11",
                    "\u20ac 187",
                    "This is a nice description",
                    false,
                    true,
                    false,
                    true,
                    true
                )
            ))
            delay(SIMULATION_TIMEOUT_DATA)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Loading)
            delay(SIMULATION_TIMEOUT_LOADING)
            fineDetailsViewState.postValue(FineDetailsViewModel.FineDetailsViewState.Error)
        }
    }

    companion object {
        /**
         * Delays are in milliseconds: 1500+1500+1500+2500+2500+2500+1500 = 13500 ms pass before
         * the final Error is posted.
         */
        private val SIMULATION_TIMEOUT_LOADING = 1500L
        private val SIMULATION_TIMEOUT_ERROR = 1500L
        private val SIMULATION_TIMEOUT_DATA = 2500L
    }
}
