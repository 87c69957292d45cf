/*
 * Holds the tyre-management screen state: a loading, success or error flow, the selected season,
 * and one-off navigation events. fetchTyreManData runs the use case and maps its result onto the
 * state flow, or through onTyreManError onto either an error state or a no-internet popup event.
 * The helpers decide whether a quota has data for a season and which of its subservices are shown.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.redesign.profile.tyreman.domain.FetchTyreManDataUseCase
import com.sydadex.alphaguide.repository.user.TyreQuota
import com.sydadex.alphaguide.repository.user.TyreSubservice
import com.sydadex.alphaguide.utils.ioScope
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TyreViewModel(
    private val fetchTyreManDataUseCase: FetchTyreManDataUseCase
) : ViewModel() {
    val savedStateHandle = SavedStateHandle()

    //L I V E D A T A
    val tyreManViewState = MutableStateFlow<TyreManStatus>(TyreManStatus.Loading)
    val tyreManSelectedSeason = MutableStateFlow(TyreSeason.SUMMER)
    val tyreManNavigate = MutableLiveData<TyreManNavigation>()

    //W H I T E L I S T
    private val serviceWhitelist: Set<Int> = setOf(10112, 10110, 10119, 10551, 10201)

    fun saveSelectedSeason(lastUsedSeason: TyreSeason) {
        tyreManSelectedSeason.value = lastUsedSeason
    }

    fun hasSeasonalDetails(quota: TyreQuota, selectedTyreSeason: TyreSeason): Boolean {
        return when (selectedTyreSeason) {
            // A season has details if it includes any tyres or has a non-empty size, so zero
            // included winter tyres with a size present still gives true.
            TyreSeason.WINTER -> (quota.includedwintertyres != 0 || !quota.wintertyresize.isNullOrEmpty())
            TyreSeason.SUMMER -> (quota.includedsummertyres != 0 || !quota.summertyresize.isNullOrEmpty())
        }
    }

    fun fetchTyreManData() {
        logInfo("fetch tyreMan")
        ioScope.launch {
            fetchTyreManDataUseCase.invoke(viewModelScope) { result ->
                when (result) {
                    is Either.Failure -> {
                        // Both payloads are cast to TyreManStatus types, so the use case must
                        // deliver those, or the cast throws ClassCastException.
                        onTyreManError(result.error as TyreManStatus.Error)
                    }

                    is Either.Success -> {
                        tyreManViewState.value = TyreManStatus.Success((result.data as TyreManStatus.Success).quota)
                    }
                }
            }
        }
    }

    fun filterServices(quota: TyreQuota): List<TyreSubservice> {
        val outList = mutableListOf<TyreSubservice>()
        for (subservice in quota.includedtyresubservices) {
            // Only codes in serviceWhitelist pass, and quota order is kept; an empty included list
            // gives an empty result.
            if (subservice.code in serviceWhitelist) {
                outList.add(subservice)
            }
        }
        return outList
    }

    fun onTyreManError(error: TyreManStatus.Error) {
        when (error.errorType) {
            TyreManErrorType.ServerError -> {
                tyreManViewState.value = TyreManStatus.Error(TyreManErrorType.ServerError)
            }

            TyreManErrorType.NoInternet -> {
                // NoInternet leaves the view state unchanged and only posts the popup event, which
                // postValue delivers on the main thread.
                tyreManNavigate.postValue(TyreManNavigation.NoInternetPopup)
            }

            TyreManErrorType.NoTyreQuota -> {
                tyreManViewState.value = TyreManStatus.Error(TyreManErrorType.NoTyreQuota)
            }
        }
    }
}
