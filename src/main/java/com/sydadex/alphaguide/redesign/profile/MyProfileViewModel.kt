/*
 * Keeps one ViewState for the profile screens. Each MyAlphabet from the repository flow is handed
 * to MyAlphabetCollector, and createStateFrom builds a whole new state from a MyAlphabet, while
 * the hotline lookup, the car delivery check and contract unlinking each patch a few fields with
 * update. The hotline and upcoming-contract flag are also cached in private fields so a rebuilt
 * state keeps them. Errors surface as errorType and errorMessage until clearErrorState or
 * resetCarDeliveryStates clears them.
 */
package com.sydadex.alphaguide.redesign.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.contract.domain.ContractUseCase
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.redesign.settings.HotlineContract
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.Car
import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.repository.user.MyAlphabet
import com.sydadex.alphaguide.repository.user.User
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.NumberFormat

/**
 * State of the profile tab and its contract, vehicle, services and card screens, built from the
 * stored MyAlphabet, the hotline and the upcoming contract (car delivery).
 */
class MyProfileViewModel(
    private val userRepository: UserRepositoryContract,
    private val settingsRepository: SettingsRepository,
    private val carDeliveryRepository: CarDeliveryRepository,
    private val coreData: CoreData,
    private val carContract: CarContract,
    private val hotlineContract: HotlineContract,
    private val contractUseCase: ContractUseCase,
) : ViewModel() {

    /**
     * NO_INTERNET for no-connectivity failures, GENERAL for any other error.
     */
    enum class MyProfileErrorType {
        NO_INTERNET,
        GENERAL
    }

    data class ViewState(
        val userInfo: User? = null,
        val activeContract: Contract? = null,
        val activeCar: Car? = null,
        val hasTyreManagement: Boolean = false,
        val hasServiceCard: Boolean = false,
        val hasInsurance: Boolean = false,
        val mileageLocalized: String? = null,
        val hasUpcomingContract: Boolean = false,
        val hotline: String? = null,
        val isLoading: Boolean = false,
        val errorType: MyProfileErrorType? = null,
        val errorMessage: String? = null,
        val contractUnlinked: Boolean = false,
    )

    /**
     * internal, so code elsewhere in the module can write it; viewState is the read-only view.
     */
    internal val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState.asStateFlow()

    /**
     * Cached so createStateFrom can copy them into a fresh state instead of resetting them to
     * defaults.
     */
    private var hotline: String? = null
    private var hasUpcomingContract: Boolean = false

    val selectedMarket: Market
        get() = settingsRepository.selectedMarket

    init {
        // The two launches run concurrently and may finish in either order, so the hotline goes
        // both into the field and into the current state.
        viewModelScope.launch {
            userRepository.myAlphabetFlow.collect(MyAlphabetCollector(this@MyProfileViewModel))
        }
        viewModelScope.launch {
            val result = hotlineContract.getHotline()
            if (result is Either.Success) {
                hotline = result.data.phoneNumber
                _viewState.update { it.copy(hotline = hotline) }
            }
        }
    }

    fun createStateFrom(myAlphabet: MyAlphabet?): ViewState {
        val contract = myAlphabet?.activeContract
        // Example: services with codes TYR and X give hasTyreManagement and hasServiceCard true;
        // no active contract gives false flags and null car and mileage. activeCar is the first
        // car; isLoading, errors and contractUnlinked go back to defaults.
        return ViewState(
            userInfo = myAlphabet?.user,
            activeContract = contract,
            activeCar = contract?.cars?.firstOrNull(),
            hasTyreManagement = contract?.services?.any { it.serviceCode == SERVICE_TYRES } == true,
            hasServiceCard = !contract?.services.isNullOrEmpty(),
            hasInsurance = contract?.qualifiedForInsuranceCard == true,
            mileageLocalized = contract?.let { localizedMileage(it) },
            hasUpcomingContract = hasUpcomingContract,
            hotline = hotline,
        )
    }

    private fun localizedMileage(contract: Contract): String {
        // Example: mileage "12345" with unit km gives "12,345 km" in an English locale; text that
        // is not a whole number, such as "12.5", is kept as is.
        val mileage = contract.mileage.toLongOrNull()?.let { NumberFormat.getIntegerInstance().format(it) }
            ?: contract.mileage
        return "$mileage ${contract.mileageUnit}"
    }

    fun checkForUpcomingContract() {
        viewModelScope.launch {
            val response = carDeliveryRepository.getCarDeliveryResponse()
            // Any non-null upcomingContract counts, even when an error type is also set.
            hasUpcomingContract = response.upcomingContract != null
            val errorType = when (response.errorType) {
                null -> null
                NoInternetError -> MyProfileErrorType.NO_INTERNET
                else -> MyProfileErrorType.GENERAL
            }
            // Also overwrites any earlier error, clearing it when the response had none.
            _viewState.update { it.copy(hasUpcomingContract = hasUpcomingContract, errorType = errorType) }
        }
    }

    fun resetCarDeliveryStates() {
        // Clears the cached flag too, so the next MyAlphabet rebuild does not bring it back.
        hasUpcomingContract = false
        _viewState.update { it.copy(hasUpcomingContract = false, errorType = null) }
    }

    fun clearErrorState() {
        _viewState.update { it.copy(errorType = null, errorMessage = null) }
    }

    fun resetViewState() {
        // Every field returns to default, but the cached hotline and flag stay, so the next
        // createStateFrom restores them.
        _viewState.value = ViewState()
    }

    fun unlinkContact(contractNumber: String) {
        // Loading is set before the launch so the UI sees it at once; both outcomes reset it.
        _viewState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            contractUseCase.unlinkContract(contractNumber)
                .onSuccess {
                    _viewState.update { it.copy(isLoading = false, contractUnlinked = true) }
                }
                .onFailure { error ->
                    _viewState.update {
                        it.copy(
                            isLoading = false,
                            errorType = if (error is NoConnectivityException) MyProfileErrorType.NO_INTERNET else MyProfileErrorType.GENERAL,
                            errorMessage = error.message,
                        )
                    }
                }
        }
    }

    companion object {
        private const val SERVICE_TYRES = "TYR"
    }
}
