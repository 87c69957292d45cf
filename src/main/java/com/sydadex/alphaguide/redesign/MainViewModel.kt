/*
 * Coordinates the main screen's app-level work: it reacts to review prompts and contract
 * connection changes, routes deep links, and runs one-time startup tasks after authentication.
 * Intents enter through handleIntent, which records the link data, clears it from the intent and
 * dispatches by scheme. Internal links become navigation events on a buffered channel, and
 * malformed QR https links set an error state. Consent results arrive on a second channel, while
 * review info, state and app status are exposed as LiveData.
 */
package com.sydadex.alphaguide.redesign

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.myalphabet.QRCodeRequestModel
import com.sydadex.alphaguide.onboarding.domain.UserLoginUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.GetConsentUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.UserLogoutUseCase
import com.sydadex.alphaguide.redesign.emma.EmmaNativeAdTriggerUseCase
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.AppStatus
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.context
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MainViewModel(
    application: Application,

    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepositoryContract,
    private val getConsentUseCase: GetConsentUseCase,
    private val userLoginUseCase: UserLoginUseCase,
    private val featureFlagContract: FeatureFlagContract,
    private val userLogoutUseCase: UserLogoutUseCase,
    private val emmaNativeAdTriggerUsecase: EmmaNativeAdTriggerUseCase,
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(application)
) :
    AndroidViewModel(application) {

    // Set once the review flow was requested in this session
    private var hasAskedForReviewThisSession: Boolean = false

    /**
     * Filled from each deep link in handleIntent; nothing shown here reads it back.
     */
    private var qrCodeRequestModel: QRCodeRequestModel? = null
    /**
     * Holds the full link string from handleIntent, but a "poi" link overwrites it with just its
     * first path segment.
     */
    var deepLinkData: String? = null
    /**
     * Guards onUserAuthenticated so its startup block runs once per view model.
     */
    private var appInitialized = false

    /**
     * An event sent before anything collects (a deep link on a cold start) waits in the buffer,
     * and each event goes to one collector.
     */
    private val _events = Channel<Event>(Channel.BUFFERED)
    /**
     * The flow reads from the channel, so each event is delivered to only one collector.
     */
    val events = _events.receiveAsFlow()

    private val _state = MutableLiveData<State>(State.Idle)
    /**
     * Exposed as the MutableLiveData itself, so callers can also write to it.
     */
    val state = _state

    private val _launchInAppReview = MutableLiveData<ReviewInfo>()
    val launchInAppReview: MutableLiveData<ReviewInfo> = _launchInAppReview

    /**
     * Filled by settingsRepository.checkAppStatus, which both checkAppStatus and
     * onUserAuthenticated call.
     */
    val appStatus: LiveData<AppStatus.Status> = settingsRepository.appStatus

    val emmaNativeAdId: SharedFlow<String> = emmaNativeAdTriggerUsecase.nativeAdId

    /**
     * Buffered, so getUserConsent can send before any collector of isConsentGivenState is
     * attached.
     */
    private val _isConsentGivenState = Channel<Boolean>(Channel.BUFFERED)

    init {
        // Runs on every view model creation. The null-safe call skips the step when the system
        // returns no ShortcutManager.
        val shortcutManager: ShortcutManager? = context.getSystemService(ShortcutManager::class.java)
        shortcutManager?.removeAllDynamicShortcuts()
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            // Each emission triggers askForReview whatever its value, and askForReview itself
            // drops repeats within the session.
            settingsRepository.shouldAskForReview.collect {
                askForReview()
            }
        }
        listenContractConnection()
    }

    fun checkAppStatus() {
        // Any failure in the status check is logged by its message instead of propagating.
        viewModelScope.launch(
            Dispatchers.IO +
                    CoroutineExceptionHandler { _, throwable ->
                        logInfo(this, throwable.message)
                    }
        ) {
            settingsRepository.checkAppStatus()
        }
    }

    fun isConsentGivenState(): Flow<Boolean> = _isConsentGivenState.receiveAsFlow()

    /**
     * Mirrors each hasContractFlow emission to analytics as "true" or "false". Since init already
     * calls this, another call starts a second collector.
     */
    fun listenContractConnection(){
        viewModelScope.launch {
            userRepository.hasContractFlow.collect{ hasContractConnected ->
                AnalyticsModule.analyticsDelegate.setCustomProperty("Contract Connected", hasContractConnected.toString())
            }
        }
    }

    fun askForReview() {
        // The flag is set only after a successful request, so a failed request lets a later
        // emission try again.
        if (hasAskedForReviewThisSession) return

        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { reviewRequest ->
            if (reviewRequest.isSuccessful) {
                hasAskedForReviewThisSession = true
                viewModelScope.launch(Dispatchers.IO) {
                    settingsRepository.incrementReviewCount()
                }
                // postValue is used because the completion listener may run off the main thread.
                _launchInAppReview.postValue(reviewRequest.result)
            }
        }
    }

    fun handleIntent(intent: Intent?) {
        intent?.data?.let { deepLinkUri ->

            logInfo(this, "handleDeepLink", deepLinkUri)
            qrCodeRequestModel = QRCodeRequestModel.from(intent.data)
            deepLinkData = intent.dataString
            // Clearing the data means a later call with the same intent finds nothing and returns
            // at once.
            intent.data = null
            viewModelScope.launch {
                // Only the "alphaguide" and "https" schemes are handled; any other scheme is
                // ignored.
                when (deepLinkUri.scheme) {
                    "alphaguide" -> handleInternalSchemeDeepLink(deepLinkUri)
                    "https" -> handleHttpsDeepLink(deepLinkUri)
                }
            }
        }
    }

    /**
     * Only the first call does work, because the flag is set right after the startup coroutine is
     * launched. It does not wait for that work to finish.
     */
    fun onUserAuthenticated() {
        Log.d("mainviewmodel", "onUserAuthenticated called " + appInitialized)
        viewModelScope.launch {
            if (!appInitialized) {
                launch(Dispatchers.IO + silentExceptionHandler) {
                    // Market and user properties are pushed only for a logged-in user, while the
                    // status check, consent, session count and start mark run either way.
                    if (userRepository.isLoggedIn()) {
                        Log.d("mainviewmodel", "onuserloggedin")
                        userRepository.updateEmmaUserProperties()
                        setCurrentMarketToCountly()
                    }
                    settingsRepository.checkAppStatus()
                    getUserConsent()
                    Log.d("mainviewmodel", "NOW we count the app as started.")
                    settingsRepository.incrementSessionCount()
                    settingsRepository.appStarted()
                }
                Log.d("mainviewmodel", "authenticated: " + appInitialized)
                appInitialized = true
            }
        }
    }

    fun getUserConsent() {
        viewModelScope.launch {
            // A failure is logged and mapped to null, so only a real Boolean is sent to the
            // channel.
            getConsentUseCase.isConsentGiven().fold(
                {
                    logInfo(this, "Error getting user consent: $it")
                    null
                },
                { it }
            )?.let {
                _isConsentGivenState.send(it)
            }
        }
    }

    /**
     * Writes the code of the selected market as the "Market" analytics property.
     */
    fun setCurrentMarketToCountly() {
        viewModelScope.launch {
            (AnalyticsModule.analyticsDelegate.setCustomProperty(
                "Market",
                settingsRepository.selectedMarket.code
            ))
        }
    }

    fun handleHttpsDeepLink(deepLinkUri: Uri) {
        // Reports an error only when the host is a QR verification server and the link cannot be
        // parsed into a QR request. Links to any other host produce no state change.
        if (SettingsUtils.getQRVerificationServers()
                .contains(deepLinkUri.host) && QRCodeRequestModel.from(deepLinkUri) == null
        ) {
            _state.value = State.Error(
                context.getString(R.string.qrconnect_precondition_failed_title),
                context.getString(R.string.qrconnect_failed_precondition_invalidcodeformat_message)
            )
        }
    }

    /**
     * For example, a link with host "poi" and path "/42" sends NavReq(nav_bar_ontheroad, "42"). A
     * missing host returns early, and unknown hosts send nothing.
     */
    suspend fun handleInternalSchemeDeepLink(deepLinkUri: Uri) {
        val host = deepLinkUri.host ?: return
        logInfo(this, "deep host", host)
        when (host) {
            "poi" -> {
                deepLinkData = deepLinkUri.pathSegments.firstOrNull()
                _events.send(Event.NavReq(R.id.nav_bar_ontheroad, deepLinkUri.pathSegments.firstOrNull()))
            }
            "contract" -> _events.send(Event.NavReq(R.id.contractsFragment))
            "returncar" -> _events.send(Event.NavReq(R.id.legacy_feature_end_of_term))
        }
    }

    /**
     * Same as getUserConsent, so each call sends one more value when consent is fetched
     * successfully.
     */
    fun checkUserConsent() {
        getUserConsent()
    }

    /**
     * Idle is the starting value, and only handleHttpsDeepLink moves it, to Error.
     */
    sealed class State {
        data object Idle : State()
        data object Loading : State()
        data class Error(val title: String? = null, val msg: String? = null) : State()
    }

    sealed class Event {
        /**
         * data carries an optional payload, such as the POI segment from a "poi" link.
         */
        data class NavReq(val id: Int, val data: Any? = null) : Event()
    }

    /**
     * The sign-in callback is handled only when no user is logged in and the link contains the
     * callback address.
     */
    fun handleLoginDeeplink(intent: Intent?) {
        viewModelScope.launch {
            if (userRepository.isLoggedIn().not()) {
                intent?.data?.let {
                    if (it.toString()
                            .contains("https://app.leasing.example/oidc-signin-callback")
                    ) {
                        userLoginUseCase.handleSignInCallbackCode(it.toString())
                    }
                }
            }
        }
    }

    /**
     * Logs out only under authentication version V1 and outside demo mode.
     */
    fun logoutUserIfLegacy() {
        if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1
            && !settingsRepository.isDemoMode()) {
            viewModelScope.launch {
                userLogoutUseCase.onUserLogOut()
            }
        }
    }

    companion object

}
