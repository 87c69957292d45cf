/*
 * Plays a fixed script of fines list view states into the given LiveData on the given scope,
 * without calling any repository. One coroutine posts Loading, an OTHER error, Loading, Empty,
 * Loading, a three-item list, Loading and finally a WRONG_EMAIL error, with a pause after every
 * state but the last. postValue is used, so the states can be sent from whatever thread the scope
 * runs on.
 */
package com.sydadex.alphaguide.fines

import androidx.lifecycle.MutableLiveData
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.fines.FinesViewModel.ErrorType
import com.sydadex.alphaguide.fines.FinesViewModel.FinesListViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FinesSimulator(
    val scope: CoroutineScope,
    val finesListViewState: MutableLiveData<FinesListViewState>
) {

    fun run() {
        val initialDelay4Seconds = 1500L
        val mediumDelay = 1000L
        // Three fixed fines: the first is marked first-sorted, the second last-sorted, and the
        // third, the only unpaid one, has neither flag.
        val finesList = listOf(
                Fine(
                        R.string.fines_details_type_parking, "xxx-xxxx-xxx", "yyy-yyyy-yyy", "",
                        "2020-10-11", "", "€ 24", false, isFirstSorted = true, isLastSorted = false
                ),
                Fine(
                        R.string.fines_details_type_parking, "xxx-xxxx-xxx", "yyy-yyyy-yyy", "",
                        "2020-12-21", "", "€ 24", false, isFirstSorted = false, isLastSorted = true
                ),
                Fine(
                        R.string.fines_details_type_speeding, "xxx-xxxx-xxx", "yyy-yyyy-yyy", "",
                        "2020-11-03", "", "€ 187", isUnpaid = true, isFirstSorted = false, isLastSorted = false
                )
        )
        // Each call to run launches its own coroutine, so two calls would interleave two scripts
        // on the same LiveData.
        scope.launch {
            finesListViewState.postValue(FinesListViewState.Loading)
            delay(initialDelay4Seconds)
            finesListViewState.postValue(FinesListViewState.Error(ErrorType.OTHER))
            delay(initialDelay4Seconds)
            finesListViewState.postValue(FinesListViewState.Loading)
            delay(initialDelay4Seconds)
            finesListViewState.postValue(FinesListViewState.Empty)
            // Empty stays up for three base delays, 1500 ms × 3 = 4500 ms, while the list follows
            // the next Loading after only 1000 ms.
            delay(initialDelay4Seconds * 3)
            finesListViewState.postValue(FinesListViewState.Loading)
            delay(mediumDelay)
            finesListViewState.postValue(
                    FinesListViewState.FinesList(
                            finesList
                    )
            )

            delay(initialDelay4Seconds)
            finesListViewState.postValue(FinesListViewState.Loading)
            delay(initialDelay4Seconds)
            // Pauses add up to 3×1500 + 4500 + 1000 + 2×1500 = 13000 ms, so this final error is
            // posted about 13 seconds after launch.
            finesListViewState.postValue(FinesListViewState.Error(ErrorType.WRONG_EMAIL))
        }
    }
}
