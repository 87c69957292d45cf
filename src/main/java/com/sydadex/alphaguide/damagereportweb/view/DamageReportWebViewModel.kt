/*
 * Loads the damage report provider data as soon as it is created and exposes it as a StateFlow of
 * DamageReportWebViewState. Each load sets a loading state, then reads the license plate and calls
 * the use case in viewModelScope. It replaces the whole state with either an error state or a
 * filled provider screen.
 */
package com.sydadex.alphaguide.damagereportweb.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.damagereportweb.domain.DamageReportWebGetDataUseCase
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DamageReportWebViewModel(
    private val getDamageReportWebDataUseCase: DamageReportWebGetDataUseCase,
    private val userRepositoryContract: UserRepositoryContract
) : ViewModel() {
    private val _providerScreenViewData = MutableStateFlow(DamageReportWebViewState())
    val providerScreenViewData: StateFlow<DamageReportWebViewState> = _providerScreenViewData

    init {
        getDamageReportWebData()
    }

    fun getDamageReportWebData() {
        // This replaces any earlier state, so a retry clears old data and errors. A repeat call
        // starts another fetch without cancelling the first one, so whichever finishes last sets
        // the state.
        _providerScreenViewData.value = DamageReportWebViewState(
            loading = true
        )

        viewModelScope.launch {
            val licensePlate = userRepositoryContract.getLicensePlate()
            // ifLeft receives the AlphabetError. Anything other than NoInternetError collapses to
            // a new UnknownError, and both branches set loading to false.
            getDamageReportWebDataUseCase().fold(
                ifLeft = {
                    val error = when (it) {
                        is NoInternetError -> NoInternetError
                        else -> UnknownError()
                    }
                    _providerScreenViewData.update {
                        DamageReportWebViewData.create(
                            "",
                            "",
                            "",
                            error,
                            loading = false
                        )
                    }
                },
                ifRight = { value ->
                    _providerScreenViewData.update {
                        // A null license plate becomes an empty string. The provider name and URL
                        // come straight from the response.
                        DamageReportWebViewData.create(
                            licensePlate ?: "",
                            value.providerName,
                            value.providerUrl,
                            loading = false
                        )
                    }
                }
            )
        }
    }
}
