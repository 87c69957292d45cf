/*
 * Loads tyre information and exposes it to the UI as a single state flow. Calling setDetailsInfo
 * first publishes an in-progress state. It then reads the licence plate and runs the use case in a
 * coroutine tied to the view model's lifetime. Finally it replaces the state with either the built
 * view data or an error flag that matches the failure type.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.usecase.GetTyreInfoUseCase
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TyreInfoMainViewModel(private val getTyreInfoUseCase: GetTyreInfoUseCase,
                            private val userRepositoryContract: UserRepositoryContract
) : ViewModel() {

    /**
     * Starts from the empty view data, so collectors always have a value before setDetailsInfo is
     * called.
     */
    private val _tyreInfoDetailsInfoViewData = MutableStateFlow(TyreInfoDetailViewData.empty())
    val tyreInfoDetailsInfoViewData: StateFlow<TyreInfoDetailViewData> = _tyreInfoDetailsInfoViewData

    fun setDetailsInfo() {
        // Publishes a state with hasDownloaded set to true before any work begins; each error
        // branch below sets it back to false.
        _tyreInfoDetailsInfoViewData.value = TyreInfoDetailViewData(hasDownloaded = true)
        viewModelScope.launch {
            // The plate is read before the use case runs and is used only on the success branch.
            val licensePlate = userRepositoryContract.getLicensePlate()
            // On Left, no-internet and invalid-email errors each get their own flag, and any other
            // error falls to genericError with null detail data; on Right, the data is combined
            // with the plate.
            getTyreInfoUseCase()
                .fold(ifLeft = {
                    when (it) {
                        is NoInternetError -> _tyreInfoDetailsInfoViewData.update { TyreInfoDetailViewData(
                            TyreInfoError(noInternetError = true),
                            null,
                            hasDownloaded = false) }
                        is ApiInvalidEmailError -> _tyreInfoDetailsInfoViewData.update { TyreInfoDetailViewData(
                            TyreInfoError(userNotAllowedError = true),
                            null,
                            hasDownloaded = false) }
                        else -> _tyreInfoDetailsInfoViewData.update { TyreInfoDetailViewData(
                            TyreInfoError(genericError = true),
                        null,
                        hasDownloaded = false) }
                    }
                }, ifRight = { tyreInfoData ->
                    _tyreInfoDetailsInfoViewData.update { TyreInfoDetailViewData.create(tyreInfoData, licensePlate) }
                })
        }
    }
}
