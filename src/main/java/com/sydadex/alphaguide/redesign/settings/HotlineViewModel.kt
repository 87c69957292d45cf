/*
 * Gives the UI the hotline as a StateFlow of view states. The flow starts as Loading, and
 * construction begins a non-forced hotline load. Both public calls go through load, which cancels
 * any running job first, so only the latest request writes results. A success state also carries
 * settingsRepository.selectedMarket, read when the result arrives.
 */
package com.sydadex.alphaguide.redesign.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HotlineViewModel(
    private val hotlineContract: HotlineContract,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _hotlineModel = MutableStateFlow<HotlineViewState>(HotlineViewState.Loading)
    val hotlineModel: StateFlow<HotlineViewState> = _hotlineModel

    /** The load running; declared before init, which starts the first. */
    private var loading: Job? = null

    init {
        getHotline()
    }

    /**
     * The default is false here, while the contract's default is true, so a call with no argument
     * may get the cached hotline.
     */
    fun getHotline(forceNetwork: Boolean = false) = load { hotlineContract.getHotline(forceNetwork) }

    /** The claims hotline instead (the damage reports' call); it replaces a load still running. */
    fun getClaimsHotline() = load { hotlineContract.getHotlineClaims() }

    private fun load(fetch: suspend () -> Either<Throwable, HotlineModel>) {
        loading?.cancel()
        loading = viewModelScope.launch {
            // Every load resets the state to Loading, even when an earlier result is already
            // shown.
            _hotlineModel.value = HotlineViewState.Loading
            // The Success branch writes a Success state and the Failure branch writes an Error
            // state; the values map returns are not used.
            fetch()
                .map { hotline ->
                    _hotlineModel.value =
                        HotlineViewState.Success(hotline, settingsRepository.selectedMarket)
                }
                .mapLeft { throwable -> _hotlineModel.value = HotlineViewState.Error(throwable) }
        }
    }
}
