/*
 * Chooses which AladinService callers get on each read of aladinService. In demo mode it is a
 * lazily built demo service; otherwise it is the V1- or V2-authenticated service, picked by the
 * feature flag's authentication version. The demo instance is cached in a field and dropped
 * whenever demo mode is found to be off.
 */
package com.sydadex.alphaguide.aladinservice.api

import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract

@StabilityInferred(parameters = 0)
class Aladin2ServiceProvider(private val aladinServiceWithAuthV1: AladinService,
                             private val aladinServiceWithAuthV2: AladinService,
                             private val featureFlagContract: FeatureFlagContract,
                             private val authenticationTokenContract: AuthenticationTokenContract) :
    AladinServiceContract {

    override val aladinService: AladinService
        get() {
            if (AladinApiClient.isDemoMode()) {
                return getDemoModeAladinService()
            }
            // Clearing the cache here means the next demo-mode read rebuilds the service with the
            // market and language current at that time.
            demoModeAladinService = null
            // Any version other than V1 falls through to the V2 service.
            return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
                aladinServiceWithAuthV1
            } else {
                aladinServiceWithAuthV2
            }
        }

    private var demoModeAladinService: AladinService? = null

    // Builds the demo-mode service on first use and reuses it until demo mode is left.
    fun getDemoModeAladinService(): AladinService {
        if (demoModeAladinService == null) {
            demoModeAladinService = buildDemoModeAladinService(
                authenticationTokenContract,
                AladinApiClient.getCurrentMarketIdentifier(),
                AladinApiClient.getAladinServiceLanguage()
            )
        }
        return demoModeAladinService!!
    }
}
