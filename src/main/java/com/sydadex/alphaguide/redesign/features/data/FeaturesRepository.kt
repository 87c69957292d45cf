/*
 * Builds two feature lists and stores them together as one JSON-serialized FeaturesData through
 * the persistent data contract. The hero list comes from a hero config and is filtered by
 * contract, market and user eligibility. The in-app service list comes from a remote nav-features
 * call and is filtered, sorted and paired into rows. getFeatures reads the stored JSON back as a
 * Flow. Each update reads the current object first and replaces only its own field, so storing
 * heroes keeps the stored services and the other way round.
 */
package com.sydadex.alphaguide.redesign.features.data

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.appointmentbooking.domain.usecase.GetDamageReportEligibilityUseCase
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentDataContract
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus
import com.sydadex.alphaguide.redesign.features.model.InAppServiceData
import com.sydadex.alphaguide.redesign.injection.FeaturePreferencesKeys
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroConfig
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.User
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class FeaturesRepository(
    private val featurePersistentDataContract : FeaturePersistentDataContract,
    private val userRepository: UserRepositoryContract,
    private val settingsRepository: SettingsRepository,
    private val aladinServiceContract: AladinServiceContract,
    private val getDamageReportEligibilityUseCase: GetDamageReportEligibilityUseCase
) : FeaturesRepositoryImpl {

    /**
     * When this is null, fetchHeroes reads the hero config from the persistent contract instead of
     * using this value.
     */
    private var heroConfig: HeroConfig? = null

    /**
     * Emits null when nothing is stored under featuresDataKey; otherwise it parses the whole
     * FeaturesData with a new Gson instance on each emission.
     */
    override fun getFeatures(): Flow<FeaturesData?> {
        return featurePersistentDataContract.data.map {
            it[FeaturePreferencesKeys.featuresDataKey]?.let { json ->
                Gson().fromJson(
                    json,
                    FeaturesData::class.java
                )
            }
        }
    }

    override suspend fun fetchHeroes() {

        // Local helper that picks the hero list for the contract state and selected market, then
        // removes heroes the flags rule out; it receives the repository only to reach
        // settingsRepository.
        @Suppress("CyclomaticComplexMethod")
        fun createList(
            heroHasContract: Boolean,
            FeaturesRepository: FeaturesRepository,
            hideDamageReport : Boolean,
            hideSmartPay: Boolean,
            hideSmartRecharge: Boolean,
            hideWelcomeHero: Boolean,
            heroConfig: HeroConfig?
        ) : List<HeroFeatureType> {
            // pick the heroes for the selected market, falling back to the defaults
            val hF = if(heroHasContract)
                // Lookup order is the selected market's code, then the "default" key, then an
                // empty list, so a market with no entry of its own gets the default heroes.
                heroConfig?.withContract?.get(FeaturesRepository.settingsRepository.selectedMarket.code) ?: heroConfig?.withContract?.get("default") ?: emptyList()
            else
                heroConfig?.noContract?.get(FeaturesRepository.settingsRepository.selectedMarket.code) ?: heroConfig?.noContract?.get("default") ?: emptyList()

            val list = buildList {
                // drop the features the user can't use
                hF.forEach {
                    // A single eligibility flag hides both the light and the full damage report
                    // heroes.
                    if((hideDamageReport && it.type == FeatureType.DAMAGE_REPORT_LIGHT) || (hideDamageReport && it.type == FeatureType.DAMAGE_REPORT)) return@forEach
                    if(hideSmartPay && it.type == FeatureType.SMART_PAY) return@forEach
                    if(hideSmartRecharge && it.type == FeatureType.SMART_RECHARGE) return@forEach

                    add(it)
                }
            }
            // The welcome hero is removed only when more than one hero remains:
            // [DISCOVER_ALPHAGUIDE] alone stays, while [DISCOVER_ALPHAGUIDE, SMART_PAY] becomes
            // [SMART_PAY].
            return if(list.size > 1 && hideWelcomeHero){
                list.filter {
                    it.type != FeatureType.DISCOVER_ALPHAGUIDE
                }
            } else list

        }

        val heroHasContract = userRepository.hasConnectedContract()
        val hideWelcomeHero = settingsRepository.shouldHideWelcomeHero()
        val hideDamageReport = !getDamageReportEligibilityUseCase.isUserDamageReportEligibleInFeatureList()
        // True only when a user exists and the flag is explicitly false, so a null user keeps
        // SmartPay and SmartRecharge heroes in the list.
        val hideSmartPay = userRepository.getUser()?.hasShellSmartPay == false
        val hideSmartRecharge = userRepository.getUser()?.hasShellRecharge == false
        // create the list
        val list = if(this@FeaturesRepository.heroConfig == null) {
            // The flags are all computed before the list is built, and the result replaces only
            // the heroes field of the stored data.
            createList(heroHasContract, this@FeaturesRepository, hideDamageReport, hideSmartPay, hideSmartRecharge, hideWelcomeHero, featurePersistentDataContract.getHeroes())
        } else {
            createList(heroHasContract, this@FeaturesRepository, hideDamageReport, hideSmartPay, hideSmartRecharge, hideWelcomeHero, heroConfig)
        }
        // update persistent store
        updateHeroes(list)

    }

    companion object Keys {
        private const val SERVICE_DAMAGE = "AAC"
    }

    override suspend fun fetchInAppServices() {
        // NoConnectivityException is swallowed and leaves the stored services unchanged; other
        // exceptions reach the caller.
        try {
            val res = aladinServiceContract.aladinService.navFeatures("application/bmw.aladin.server.v11+json")
            if (res.isSuccessful && res.body() != null) {
                // Names that map to FeatureType.UNKNOWN are dropped, so new server-side features
                // are ignored until the enum knows them.
                val data = res.body()!!.filter {
                    FeatureType.fromSerializedName(it) != FeatureType.UNKNOWN
                }.map {
                    val featureType = FeatureType.fromSerializedName(it)
                    // The availability flag comes from filterByUserSpecifics, which queries the
                    // contract state again for every feature.
                    val isFilter = filterByUserSpecifics(userRepository.getUser(), featureType)
                    FeatureWithStatus(featureType, isFilter, FeatureWithStatus.getTestTag(featureType))
                }.toMutableList()

                // With a contract, unavailable features are removed; without one, they stay in the
                // list and are sorted after the available ones.
                if(userRepository.hasConnectedContract()) {
                    data.removeIf { !it.isAvailable }
                }

                // sortBy is stable and orders false before true, so available features come first
                // and keep their server order.
                if(data.size > 1) {
                    // show the unavailable features last
                    data.sortBy { !it.isAvailable }
                }

                val list = buildList {
                    // Pairs features into rows of two; with 5 features the rows are (0,1), (2,3),
                    // (4,null).
                    for (i in 0 until data.size step 2) {
                        if (data.size == i + 1) add(InAppServiceData(data[i], null))
                        else add(InAppServiceData(data[i], data[i + 1]))
                    }
                }
                updateInAppServices(list)
            }
        } catch (e : NoConnectivityException) {
            return
        }
    }

    private suspend fun updateHeroes(data : List<HeroFeatureType>) {
        // Read-modify-write: takes the current stored object or an empty FeaturesData, replaces
        // heroes and writes the whole object back as JSON.
        val result = getFeatures().firstOrNull()?: FeaturesData()
        val newObj = result.copy(heroes = data)
        val json = Gson().toJson(newObj)
        featurePersistentDataContract.addData(json)
    }

    private suspend fun updateInAppServices(data : List<InAppServiceData>) {
        // Same pattern as updateHeroes but replaces only inAppServices, so the stored heroes are
        // kept.
        val result = getFeatures().firstOrNull()?: FeaturesData()
        val newObj = result.copy(inAppServices = data)
        val json = Gson().toJson(newObj)
        featurePersistentDataContract.addData(json)
    }

    // Without a connected contract only ride registration and license check are available
    private suspend fun filterByUserSpecifics(userinfo: User?, featureType: FeatureType) = if (userRepository.hasConnectedContract()) {
            // With a contract, SmartPay and SmartRecharge need an explicit true on the user, so a
            // null user makes them unavailable; damage reports follow the eligibility use case,
            // and every other type is available.
            when (featureType) {
                FeatureType.SMART_PAY -> userinfo?.hasShellSmartPay == true
                FeatureType.SMART_RECHARGE -> userinfo?.hasShellRecharge == true
                FeatureType.DAMAGE_REPORT_LIGHT, FeatureType.DAMAGE_REPORT -> getDamageReportEligibilityUseCase.isUserDamageReportEligibleInFeatureList()
                else -> true
            }
        } else listOf(FeatureType.RIDE_REGISTRATION, FeatureType.LICENSE_CHECK).contains(
            featureType
        )
}
