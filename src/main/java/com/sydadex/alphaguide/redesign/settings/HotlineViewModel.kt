package com.sydadex.alphaguide.redesign.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HotlineViewModel(
    private val hotlineContract: HotlineContract,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val _hotlineModel = MutableStateFlow<HotlineViewState>(HotlineViewState.Loading)
    val hotlineModel: StateFlow<HotlineViewState> = _hotlineModel

    init {
        getHotline()
    }

    /**
     * Unlike the contract default, this is cache-first, so the load from init may be served from
     * cache.
     */
    fun getHotline(forceNetwork: Boolean = false) {
        viewModelScope.launch {
            // Reset on every call so a retry replaces an earlier Error or Success.
            _hotlineModel.value = HotlineViewState.Loading
            hotlineContract.getHotline(forceNetwork)
                .map { hotline ->
                    _hotlineModel.value =
                        HotlineViewState.Success(hotline, settingsRepository.selectedMarket)
                }
                .mapLeft { throwable -> _hotlineModel.value = HotlineViewState.Error(throwable) }
        }
    }
}
