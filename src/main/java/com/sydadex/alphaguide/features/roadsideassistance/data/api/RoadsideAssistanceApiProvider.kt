/*
 * Chooses between two ApiService instances by the feature flag's authentication version.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.api

import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract

class RoadsideAssistanceApiProvider(
    private val roadSideAssistanceApiAuthV1: ApiService,
    private val roadSideAssistanceApiAuthV2: ApiService,
    private val featureFlagContract: FeatureFlagContract
) : RoadsideAssistanceApiContract {
    /**
     * Re-evaluated on every access, and a caller that keeps an earlier result keeps that service.
     */
    override val roadsideAssistanceApi: ApiService
        get() {
            return when (featureFlagContract.authenticationVersion) {
                // V1 selects the first service, and any other version falls to V2.
                AuthenticationVersion.V1 -> roadSideAssistanceApiAuthV1
                else -> roadSideAssistanceApiAuthV2
            }
        }
}
