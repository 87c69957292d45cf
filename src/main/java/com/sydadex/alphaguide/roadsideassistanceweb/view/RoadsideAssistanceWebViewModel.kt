/*
 * Loads roadside assistance provider data for one screen and exposes it as an observable state
 * flow. Construction starts the first load, and each later call to getRoadsideAssistanceWebData
 * repeats it. A load first publishes a loading state, then in viewModelScope reads the user's
 * license plate and runs the use case, replacing the state with either an error result or the
 * provider data.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.roadsideassistanceweb.domain.RoadsideAssistanceWebGetDataUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoadsideAssistanceWebViewModel(
    private val getRoadsideAssistanceWebDataUseCase: RoadsideAssistanceWebGetDataUseCase,
    private val userRepositoryContract: UserRepositoryContract
) : ViewModel() {

    private val _providerScreenViewData = MutableStateFlow(RoadsideAssistanceWebViewState())
    val providerScreenViewData: StateFlow<RoadsideAssistanceWebViewState> =
        _providerScreenViewData

    init {
        getRoadsideAssistanceWebData()
    }

    fun getRoadsideAssistanceWebData() {
        // Set synchronously before launching, so collectors see loading before the coroutine runs;
        // it also discards any earlier error or data.
        _providerScreenViewData.value = RoadsideAssistanceWebViewState(loading = true)

        viewModelScope.launch {

            // A missing plate becomes an empty string, so the success branch never passes null.
            val userPlate: String = userRepositoryContract.getLicensePlate() ?: ""

            getRoadsideAssistanceWebDataUseCase().fold(
                {

                    // Only NoInternetError passes through; every other failure becomes a fresh
                    // UnknownError, so the screen sees just these two kinds.
                    val useCaseError: Throwable = when (it) {
                        is NoInternetError -> NoInternetError
                        else -> UnknownError()
                    }

                    _providerScreenViewData.update {
                        // On failure every text field is empty; the plate read above goes unused
                        // here.
                        RoadsideAssistanceWebViewData.create("", "", "", useCaseError, false)
                    }
                },
                {

                    _providerScreenViewData.update { _ ->
                        RoadsideAssistanceWebViewData.create(
                            userPlate,
                            it.providerName,
                            it.providerPhone,
                            null,
                            false
                        )
                    }
                }
            )
        }
    }
}
