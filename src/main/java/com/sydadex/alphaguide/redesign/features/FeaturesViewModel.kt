/*
 * Builds the state of the features screen from authentication, the user's alphabet, hero cards and
 * the hotline, and runs the ride export. All results go into one MutableStateFlow of
 * FeaturesViewState. Each collector and the export listener updates it with copy, so fields they
 * don't touch keep their values. Once authenticated, the alphabet and the hotline are fetched. The
 * auth-plus-alphabet stream drives loading and the contract box, and asks the hero-card use case
 * to refresh. The UI must call didShowShareDialog and didShowErrorMessage after using
 * sharingIntent and errorMessage, or the same value stays in the state and shows again.
 */
package com.sydadex.alphaguide.redesign.features

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.emma.EmmaNativeAdTriggerUseCase
import com.sydadex.alphaguide.redesign.features.domain.usecase.GetAllRidesUseCase
import com.sydadex.alphaguide.redesign.features.domain.usecase.GetHeroCardAndFeatureUseCase
import com.sydadex.alphaguide.redesign.features.domain.usecase.RidesExporter
import com.sydadex.alphaguide.redesign.features.model.FeaturesViewState
import com.sydadex.alphaguide.redesign.settings.HotlineContract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import retrofit2.Response

class FeaturesViewModel(
    private val authenticationContract: AuthenticationContract,
    private val getHeroCardAndFeatureUseCase: GetHeroCardAndFeatureUseCase,
    private val getAllRidesUseCase: GetAllRidesUseCase,
    private val userRepository: UserRepositoryContract,
    private val ridesExporter: RidesExporter,
    private val sharedPreferencesManagerContract: SharedPreferencesManagerContract,
    private val hotlineContract: HotlineContract,
    private val aladinServiceContract: AladinServiceContract,
    private val emmaNativeAdTriggerUsecase: EmmaNativeAdTriggerUseCase,
) : ViewModel() {

    /**
     * Guard for executeEmmaTriggerActionWhenAuthenticated. It is set true just before the action
     * runs and is never reset, so only the first call whose wait ends runs its action, once per
     * instance.
     */
    private var hasExecutedOneTimeFunction = false
    /**
     * Every method in this class writes state only through this flow; the UI reads it through the
     * read-only viewState.
     */
    private val _viewState = MutableStateFlow(FeaturesViewState())
    val viewState = _viewState.asStateFlow()
    val isUserAuthorized = userRepository.isUserAuthorized

    /**
     * Each true emission of isAuthenticated fetches the alphabet again and starts one more hotline
     * request. The alphabet and feature collectors start right after, without waiting for
     * authentication.
     */
    init {
        viewModelScope.launch {
            authenticationContract.isAuthenticated.collect { isAuthenticated ->
                if (isAuthenticated) {
                    userRepository.fetchMyAlphabet()
                    collectHotlineNumber()
                }
            }
        }
        collectMyAlphabet()
        collectFeatures()
    }

    private val rideExporterListener = object : RidesExporter.Listener {
        override fun goBack() {
        }

        // runCatching turns any exception from the IO call into a failed Result instead of
        // throwing it into the exporter.
        override suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>> =
            withContext(Dispatchers.IO) {
                runCatching {
                    aladinServiceContract.aladinService.exportRides(body)
                }
            }

        // Ends loading and puts the text in errorMessage, where it stays until didShowErrorMessage
        // clears it.
        override fun showNotification(text: String) {
            _viewState.update {
                it.copy(isLoading = false, errorMessage = text)
            }
        }

        override fun success(sharingIntent: Intent) {
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK so that it can be launched from a
            // non-Activity context. It stays in sharingIntent until didShowShareDialog clears it.
            val shareIntent = Intent.createChooser(sharingIntent, "Export rides")
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            _viewState.update {
                it.copy(isLoading = false, sharingIntent = shareIntent)
            }
        }

        override fun failure(throwable: Throwable?) {
            _viewState.update {
                it.copy(isLoading = false, errorMessage = throwable?.localizedMessage)
            }
        }
    }

    /**
     * Read again from AladinApiClient on every access, not cached.
     */
    val demoMode: Boolean
        get() = AladinApiClient.isDemoMode()

    /**
     * Null until collectHotlineNumber has stored a number.
     */
    fun getHotlineNumber(): String? = _viewState.value.hotlineNumber

    fun triggerEmmaNativeAd() {
        viewModelScope.launch {
            emmaNativeAdTriggerUsecase.setNativeAdId("generic-notification")
        }
    }

    fun logout() {
        userRepository.logout()
    }

    fun getEmmaNativeAdId(emmaId: String) {
        viewModelScope.launch {
            emmaNativeAdTriggerUsecase.setNativeAdId(emmaId)
        }
    }

    fun executeEmmaTriggerActionWhenAuthenticated(action: suspend () -> Unit) {
        // Already executed once.
        if (hasExecutedOneTimeFunction) {
            return
        }
        viewModelScope.launch {
            // Wait for the user to become authenticated.
            authenticationContract.isAuthenticated.first { it }
            // Check again in case the function was executed while waiting.
            if (hasExecutedOneTimeFunction) {
                return@launch
            }
            // Mark as executed and run the action.
            hasExecutedOneTimeFunction = true
            action()
        }
    }

    fun exportRides() {
        // Reads rides.dat first. If that read fails, the error callback starts a second read of
        // rides.bak.dat, which has no further fallback, so its own failure is ignored.
        getRides("rides.dat") {
            getRides("rides.bak.dat")
        }
    }

    fun didShowShareDialog() {
        _viewState.update {
            it.copy(sharingIntent = null)
        }
    }

    fun didShowErrorMessage() {
        _viewState.update {
            it.copy(errorMessage = null)
        }
    }

    /**
     * Turns loading on, reads the rides file and logs the ride count. It hands the rides to the
     * exporter only if there is at least one. For example, an empty list logs "0", exports nothing
     * and just turns loading off.
     */
    fun getRides(filename: String, onErrorCallback: (Throwable) -> Unit = {}) =
        viewModelScope.launch {
            _viewState.update { it.copy(isLoading = true) }
            when (val result = getAllRidesUseCase.invoke(filename)) {
                is Either.Success -> {
                    val rides = result.data

                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.MileageTracker.startFirstView(rides.size.toString())
                    )
                    if (rides.isNotEmpty()) {
                        ridesExporter.downloadRides(rides, rideExporterListener)
                    }
                }

                is Either.Failure -> onErrorCallback(result.error)
            }
            // Runs after both branches, so loading is cleared even when nothing was exported or
            // the read failed.
            _viewState.update { it.copy(isLoading = false) }
        }

    fun collectMyAlphabet() =
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            _viewState.update { vs ->
                vs.copy(isLoading = userRepository.myAlphabetFlow.firstOrNull() == null)
            }
            // While the user is not authenticated, the combined value is null, so loading turns
            // on. distinctUntilChanged keeps an unchanged alphabet from triggering another
            // hero-card update.
            authenticationContract.isAuthenticated.combine(
                userRepository.myAlphabetFlow
            ) { isAuthenticated, myAlphabet ->
                if (isAuthenticated) myAlphabet else null
            }.distinctUntilChanged().collect { myAlphabet ->
                _viewState.update {
                    it.copy(isLoading = myAlphabet == null)
                }
                if (myAlphabet != null) {
                    getHeroCardAndFeatureUseCase.triggerUpdate()
                    // A null activeContract means no contract is connected, which shows the
                    // connect-contract box.
                    setConnectedContract(myAlphabet.activeContract != null)
                }
            }
        }

    /**
     * Null emissions from the use case are skipped. Hero cards with a null type are dropped. Each
     * remaining card becomes a Triple of its resources for the current user, its tag label and the
     * card itself.
     */
    fun collectFeatures() = viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
        getHeroCardAndFeatureUseCase().collect { featuresData ->
            if (featuresData == null) return@collect
            _viewState.update {
                it.copy(
                    inAppServices = featuresData.inAppServices,
                    heroResources = featuresData.heroes.filter { hl ->
                        hl.type != null
                    }.map { heroCard ->
                        Triple(
                            heroCard.getResources(
                                user = userRepository.getUser()
                            ),
                            heroCard.tagLabelRes(sharedPreferencesManagerContract),
                            heroCard
                        )
                    }
                )
            }
        }
    }

    /**
     * The two flags are always set opposite to each other.
     */
    fun setConnectedContract(hasConnectedContract: Boolean) {
        _viewState.update {
            it.copy(
                showConnectContractBox = !hasConnectedContract,
                hasConnectedContract = hasConnectedContract
            )
        }
    }

    fun collectHotlineNumber() =
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            // Always asks the network. On success the phone number replaces hotlineNumber; on the
            // failure side nothing changes, so any earlier number stays.
            hotlineContract.getHotline(forceNetwork = true)
                .map { dialingDetailsCaching ->
                    _viewState.update {
                        it.copy(hotlineNumber = dialingDetailsCaching.phoneNumber)
                    }
                }.mapLeft {
                }
        }
}
