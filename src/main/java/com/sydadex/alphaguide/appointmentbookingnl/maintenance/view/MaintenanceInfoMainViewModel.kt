/*
 * Loads maintenance information when created and again on each retry, and publishes it through two
 * state flows. One is the list state, which moves from Loading to either Error or Success. The
 * other is detail data that only a successful load fills in. One instance is shared by the list
 * and detail screens, so the detail screen shows whatever the latest successful list load
 * produced. Failures become view errors: an invalid email error carries a link chosen by market,
 * and any other failure offers a retry.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.usecase.GetMaintenanceInfoUseCase
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.detail.MaintenanceInfoDetailViewData
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.Error
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.Loading
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.MaintenanceInfoError
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.MaintenanceInfoListViewData
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.MaintenanceInfoListViewState
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list.Success
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.data.ApiInvalidEmailError
import com.sydadex.alphaguide.repository.user.UserContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MaintenanceInfoMainViewModel(
    private val getMaintenanceInfoUseCase: GetMaintenanceInfoUseCase,
    private val userRepository: UserContract
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress before the fetch started in init returns.
     */
    private val _listViewState = MutableStateFlow<MaintenanceInfoListViewState>(Loading)
    internal val listViewState = _listViewState as StateFlow<MaintenanceInfoListViewState>

    /**
     * Stays empty until a load succeeds. A later failed load does not clear it.
     */
    private val _infoViewData = MutableStateFlow(MaintenanceInfoDetailViewData.empty())
    val infoViewData = _infoViewData as StateFlow<MaintenanceInfoDetailViewData>

    init {
        // Starting here means the load is already running before any screen collects the flows.
        fetchInfo()
    }

    /**
     * Runs the same full load as init, including the reset to Loading.
     */
    fun onTryAgainClicked() {
        fetchInfo()
    }

    private fun fetchInfo(): Job {
        return viewModelScope.launch {
            // Resetting here lets a retry from Error show progress again.
            _listViewState.value = Loading
            // The fold runs its first lambda on failure and its second on success.
            getMaintenanceInfoUseCase().fold(
                {
                    _listViewState.value = Error(
                        when(it) {
                            is ApiInvalidEmailError -> convertInvalidEmailToViewError(it)
                            else -> MaintenanceInfoError.TryAgain
                        }
                    )
                },
                { data ->
                    _infoViewData.value = MaintenanceInfoDetailViewData.create(data, getLicensePlate())
                    // Detail data is set before Success is published, so it is ready once the list
                    // can navigate to the detail screen.
                    _listViewState.value = Success(
                        MaintenanceInfoListViewData.create(data)
                    )
                }
            )
        }
    }

    private fun convertInvalidEmailToViewError(error: ApiInvalidEmailError): MaintenanceInfoError.InvalidUserEmail {
        // Markets other than BE and NL still get InvalidUserEmail, but with an empty link.
        return when (error.market) {
            Market.BE -> MaintenanceInfoError.InvalidUserEmail("https://www.portal-be.example/")
            Market.NL -> MaintenanceInfoError.InvalidUserEmail("https://portal-nl.example/")
            else -> MaintenanceInfoError.InvalidUserEmail("")
        }
    }

    /**
     * Takes the first car of the active contract. The result is null when there is no active
     * contract, no cars, or the car has no registration number.
     */
    private fun getLicensePlate() : String? = userRepository.userData.activeContract?.cars?.firstOrNull()?.registrationNumber

}
