/*
 * Turns the active contract of the stored alphabet record into the come-back-later screen state.
 * It reads the first value from the data store, formats the contract end date, derives a date
 * three months earlier, and exposes both through a StateFlow that starts in a loading state.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.core.utils.getLocalDateString
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.core.utils.toLocalDateStringShort
import com.sydadex.alphaguide.data.MyAlphabetContract
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class PurchaseCarComeBackLaterViewModel(
    private val myAlphabetContract: MyAlphabetContract
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves; a later subscription reruns the block and reads the data store again.
     */
    val viewData: StateFlow<ComeBackLaterViewData> = flow {
        val alphabet = myAlphabetContract.getMyAlphabetFromDataStore().firstOrNull()
        val activeContract = alphabet?.activeContract
        // With no record or no active contract nothing is emitted, so the state stays at its
        // loading initial value.
        activeContract?.let {
            val contractEndDate = activeContract.endDate?.let {
                it.toLong().toLocalDateStringShort()
            } ?: ""

            // Without an end date, both strings become empty.
            val availableDate = activeContract.endDate?.toLong()?.toLocalDate()?.minusMonths(3)?.getLocalDateString()
            emit(
                ComeBackLaterViewData(
                    availableDate ?: "",
                    contractEndDate,
                    isLoading = false
                )
            )
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        ComeBackLaterViewData(
            "",
            "",
            isLoading = true
        )
    )
}
