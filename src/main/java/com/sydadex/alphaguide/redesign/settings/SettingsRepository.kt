/*
 * Keeps app-level settings: launch counts stored as one JSON string in a preferences DataStore, an
 * app status LiveData, the selected market, and demo and auth token helpers. LaunchTrackingFlow
 * decodes the key that storeLaunchTracking writes. The increment methods update the counts that
 * appStarted later tests before it emits a review prompt on shouldAskForReview. Status results are
 * posted, so LiveData observers receive them on the main thread.
 */
package com.sydadex.alphaguide.redesign.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.legaldocuments.LegalDocumentStorage
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentDataContract
import com.sydadex.alphaguide.utils.AppStatus
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.ioScope
import com.sydadex.alphaguide.utils.logInfo
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SettingsRepository(
    val context: Context,
    private val authenticationTokenContract: AuthenticationTokenContract,
    private val featureFlagContract: FeatureFlagContract,
    private val featurePersistentDataContract: FeaturePersistentDataContract,
    // Built at the first check, not with the repository at the application's start.
    private val consentContract: Lazy<ConsentContract>
) {

    /**
     * The preferences file is named after this class. If the file is corrupted, DataStore replaces
     * its contents with empty preferences, so launch tracking then reads as null instead of
     * failing.
     */
    private val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = SettingsRepository::class.java.simpleName,
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { emptyPreferences() }
        )
    )

    private val _appStatus = MutableLiveData(AppStatus.Status.OK)
    val appStatus: LiveData<AppStatus.Status> = _appStatus

    /**
     * There is no replay and one extra buffer slot, so appStarted's emits don't suspend while a
     * slot is free. Values emitted while there is no subscriber are lost.
     */
    private val _shouldAskForReview = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val shouldAskForReview = _shouldAskForReview.asSharedFlow()

    /**
     * This is built before launchTrackingDataKey is initialized. That works because the flow is
     * cold and reads the key only when collected, which happens after construction.
     */
    private val launchTracking = LaunchTrackingFlow(context.settingsDataStore.data, this)

    internal val launchTrackingDataKey = stringPreferencesKey("launch_tracking_data")

    fun isDemoMode() = SettingsUtils.isDemoMode(context)

    fun enableDemoMode(on: Boolean) {
        SettingsUtils.setDemoMode(context, on)
        if (on) {
            // Turning demo mode on stores a fixed token. Turning it off leaves the stored token in
            // place.
            authenticationTokenContract.storeAuthToken("demoToken")
        }
    }

    fun clearFeaturesData() {
        // Fire-and-forget on ioScope, so this returns before the data is removed.
        ioScope.launch {
            featurePersistentDataContract.removeData()
        }
    }

    private fun getCurrentMarket(): Market {
        return SettingsUtils.getMarketNullable(context)
            ?: run {
                logInfo(
                    this,
                    "no market setting found. trying:",
                    context.resources.configuration.locales[0].country
                )
                // When no market is stored, the country of the device's first locale is used.
                return@run Market[context.resources.configuration.locales[0].country]
            }
    }

    /**
     * checks the current status of the app (aka, have they accepted the tos?)
     */
    suspend fun checkAppStatus() {
        // V1 waits for the terms in this session; the others compare the accepted bundle with the
        // served one.
        when {
            // V1 status depends only on whether AppStatus reports terms accepted since start.
            // Stored bundles are not consulted.
            featureFlagContract.authenticationVersion == AuthenticationVersion.V1 -> {
                if (AppStatus.termsAcceptedSinceStart.not()) {
                    _appStatus.postValue(AppStatus.Status.PENDING)
                } else {
                    _appStatus.postValue(AppStatus.Status.OK)
                }
            }

            else -> consentContract.value.getLegalBundle().map { served ->
                val accepted = LegalDocumentStorage(context)
                // Stored versions are compared with the served hashes, and if either differs the
                // status becomes LEGAL_TERMS_CHANGED. The first branch stores the bundle without
                // posting, so the status keeps its prior value.
                when {
                    // Nothing stored yet: the signed-in user accepted the bundle served now.
                    accepted.privacyPolicyVersion == null || accepted.termsAndConditionsVersion == null ->
                        accepted.storeLegalDocuments(served)
                    accepted.privacyPolicyVersion != served.privacyPolicyHash
                            || accepted.termsAndConditionsVersion != served.termsAndConditionsHash ->
                        _appStatus.postValue(AppStatus.Status.LEGAL_TERMS_CHANGED)
                    else -> _appStatus.postValue(AppStatus.Status.OK)
                }
            }
        }
    }

    fun termsAccepted(legalBundle: LegalBundleModel) {
        LegalDocumentStorage(context).storeLegalDocuments(legalBundle)
        // Flags the AppStatus handler that a check is needed. Results reach _appStatus through
        // onStatusResult below.
        appStatusHandler.setNeedsCheck(true)
    }

    private val appStatusHandler = AppStatus(object : AppStatus.StatusCheckHandler {
        override fun onStatusResult(status: AppStatus.Status) {
            logInfo(this, "AppStatus response", status)
            _appStatus.postValue(status)
        }
    })

    var selectedMarket: Market = Market.DEFAULT
        get() {
            // DEFAULT means unresolved. The getter resolves the market and assigns it through the
            // setter, which persists it and flags a status check. If resolution yields DEFAULT
            // again, it is retried on every read.
            if (field == Market.DEFAULT) {
                selectedMarket = getCurrentMarket()
            }
            return field
        }
        set(value) {
            // Setting the same market again skips both the status check and persisting.
            if (field != value) {
                field = value
                // new market
                appStatusHandler.setNeedsCheck(true)
                SettingsUtils.setMarket(context, value)
            }
        }

    suspend fun incrementSessionCount() {
        // With no stored entity this starts from a fresh LaunchTrackingEntity. The read and the
        // later edit are separate steps.
        val currentTracking = launchTracking.firstOrNull() ?: LaunchTrackingEntity()
        val newTracking = currentTracking.copy(launchCount = currentTracking.launchCount + 1)
        storeLaunchTracking(newTracking)
    }

    suspend fun incrementReviewCount() {
        val currentTracking = launchTracking.firstOrNull() ?: LaunchTrackingEntity()
        val newTracking = currentTracking.copy(reviewAskCount = currentTracking.reviewAskCount + 1)
        storeLaunchTracking(newTracking)
    }

    private suspend fun storeLaunchTracking(launchTracking: LaunchTrackingEntity) {
        // The whole entity is serialized and replaces the previous JSON under the key.
        context.settingsDataStore.edit { preferences ->
            val launchTrackingJson = Gson().toJson(launchTracking)
            preferences[launchTrackingDataKey] = launchTrackingJson
        }
    }

    suspend fun appStarted() {
        // Observers are reset to false before the delayed evaluation.
        _shouldAskForReview.emit(false)
        // Waits 20000 ms before reading launch tracking.
        delay(20000)
        launchTracking.firstOrNull()
            ?.let {
                // && binds before ||, so hasReviewed gates only the first tier. Example:
                // launchCount 15, reviewAskCount 0 and not reviewed gives true; launchCount 30 and
                // reviewAskCount 1 gives true even if hasReviewed is true. With no stored entity,
                // nothing is emitted after the false.
                _shouldAskForReview.emit(
                    it.hasReviewed.not() && it.launchCount > 14 && it.reviewAskCount < 1
                            || it.launchCount > 29 && it.reviewAskCount < 2
                            || it.launchCount > 44 && it.reviewAskCount < 3)
            }
    }

    suspend fun shouldHideWelcomeHero(): Boolean {
        val currentLaunchTracking = launchTracking.firstOrNull()
        // Missing tracking counts as 0, so the hero is hidden from launchCount 4 onward.
        return (currentLaunchTracking?.launchCount ?: 0) > 3
    }

    fun getAuthToken(): String {
        return authenticationTokenContract.authToken
    }

    fun clearAuthToken() {
        authenticationTokenContract.clearToken()
    }

    fun onLoggedOut() {
        // The token is cleared before either SettingsUtils call runs.
        clearAuthToken()
        SettingsUtils.clearCachedData(context)
        SettingsUtils.logOut(context)
    }
}
