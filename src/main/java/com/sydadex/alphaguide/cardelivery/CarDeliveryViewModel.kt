/*
 * Fetches the upcoming contract from the repository and publishes two states: view data for the
 * car delivery screens and flags for the home tab's dialogs and snackbar. checkForUpcomingContract
 * fills both in one coroutine, viewState first, then it reads the stored registered and delivered
 * flags before updating featureScreenViewState. The two set...ScreenShown methods store their flag
 * in the repository and only then mirror it in the state. setCarDeliverySnackbarShown and
 * hideDeliveredCarResource change only this ViewModel's state, and resetCarDeliveryStates puts
 * both states back to their defaults.
 */
package com.sydadex.alphaguide.cardelivery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryAllStatusViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDetailsViewData
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryNoInternetScreenViewData
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryAllStatusViewData
import com.sydadex.alphaguide.cardelivery.view.createCarDeliveryDetailsViewData
import com.sydadex.alphaguide.cardelivery.view.createNoInternetViewData
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Car delivery state (GET user/upcoming-contract) for the car delivery screens ([viewState]) and
 * for the dialogs and snackbars of the home tab ([featureScreenViewState]).
 */
class CarDeliveryViewModel(
    private val carDeliveryRepository: CarDeliveryRepository
) : ViewModel() {

    /**
     * Shared by both states; a null errorType means the last fetch had no error.
     */
    enum class CarDeliveryErrorType {
        NO_CONNECTION_ERROR,
        GENERAL_ERROR
    }

    /**
     * The screen data stays null until a contract arrives; noInternetViewData is fixed text that
     * every copy here keeps.
     */
    data class ViewState(
        val allStatusViewData: CarDeliveryAllStatusViewData? = null,
        val detailsViewData: CarDeliveryDetailsViewData? = null,
        val noInternetViewData: CarDeliveryNoInternetScreenViewData = createNoInternetViewData(),
        val errorType: CarDeliveryErrorType? = null
    )

    data class FeatureScreenViewState(
        val upcomingContractModel: UpcomingContractModel? = null,
        val hasRegisteredScreenShown: Boolean = false,
        val hasDeliveredScreenShown: Boolean = false,
        val isNewStatusReceived: Boolean = false,
        val errorType: CarDeliveryErrorType? = null,
        val hasCarDelivery: Boolean = false,
        val hasPurchasingProcess: Boolean = false
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    private val _featureScreenViewState = MutableStateFlow(FeatureScreenViewState())
    val featureScreenViewState: StateFlow<FeatureScreenViewState> = _featureScreenViewState.asStateFlow()

    /**
     * Fetches the upcoming contract. [isVisible] is true on the home tab, where a status that
     * differs from the saved one is stored and reported as new.
     */
    fun checkForUpcomingContract(isVisible: Boolean = false) {
        /**
         * Each call launches its own coroutine in viewModelScope, so two quick calls run
         * concurrently and their updates can land in either order.
         */
        viewModelScope.launch {
            val response = carDeliveryRepository.getCarDeliveryResponse(saveNewStatus = isVisible)
            // NoInternetError is compared as a value with ==, not by type; any other non-null
            // error becomes GENERAL_ERROR.
            val errorType = when (response.errorType) {
                null -> null
                NoInternetError -> CarDeliveryErrorType.NO_CONNECTION_ERROR
                else -> CarDeliveryErrorType.GENERAL_ERROR
            }
            val upcomingContract = response.upcomingContract
            // Without a contract, which is also the case on error, both view data become null, so
            // old screens are cleared and errorType tells which error screen applies.
            _viewState.update {
                it.copy(
                    allStatusViewData = upcomingContract?.let(::createCarDeliveryAllStatusViewData),
                    detailsViewData = upcomingContract?.let(::createCarDeliveryDetailsViewData),
                    errorType = errorType
                )
            }
            // first() reads the current stored value once instead of collecting, so the coroutine
            // can go on to the update.
            val hasRegisteredScreenShown = carDeliveryRepository.hasRegisteredScreenShown().first()
            val hasDeliveredScreenShown = carDeliveryRepository.hasDeliveredScreenShown().first()
            _featureScreenViewState.update {
                featureScreenViewState(
                    it.copy(
                        upcomingContractModel = upcomingContract,
                        hasRegisteredScreenShown = hasRegisteredScreenShown,
                        hasDeliveredScreenShown = hasDeliveredScreenShown,
                        isNewStatusReceived = response.isNewStatusReceived,
                        errorType = errorType
                    ),
                    hasUpcomingCarDelivery = upcomingContract != null,
                    hasPurchasingProcess = null
                )
            }
        }
    }

    /**
     * Resets synchronously; a fetch still running is not cancelled and can write its result
     * afterwards.
     */
    fun resetCarDeliveryStates() {
        _viewState.value = ViewState()
        _featureScreenViewState.value = FeatureScreenViewState()
    }

    /**
     * The state changes only after the repository call returns, so the stored flag and the shown
     * flag agree.
     */
    fun setCarDeliveryRegisteredScreenShown() {
        viewModelScope.launch {
            carDeliveryRepository.setRegisteredScreenShown()
            _featureScreenViewState.update { it.copy(hasRegisteredScreenShown = true) }
        }
    }

    fun setCarDeliveryDeliveredScreenShown() {
        viewModelScope.launch {
            carDeliveryRepository.setDeliveredScreenShown()
            _featureScreenViewState.update { it.copy(hasDeliveredScreenShown = true) }
        }
    }

    /**
     * Nothing is stored in the repository; only the in-memory flag is cleared.
     */
    fun setCarDeliverySnackbarShown() {
        _featureScreenViewState.update { it.copy(isNewStatusReceived = false) }
    }

    /**
     * Hides the car delivery dialogs and snackbars of the home tab until the next check.
     */
    fun hideDeliveredCarResource() {
        // Only upcomingContractModel is cleared, so the shown flags and errorType stay as they
        // were.
        _featureScreenViewState.update { it.copy(upcomingContractModel = null) }
    }
}
