/*
 * Chooses between two MileageUpdateApi instances based on the authentication-version feature flag.
 */
package com.sydadex.alphaguide.mileageupdate.data

import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract

class MileageUpdateApiProvider(
    private val mileageUpdateApiAuthV1: MileageUpdateApi,
    private val mileageUpdateApiAuthV2: MileageUpdateApi,
    private val featureFlagContract:FeatureFlagContract
) : MileageUpdateApiContract {
    override val mileageUpdateApi: MileageUpdateApi
        get() {
            return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) mileageUpdateApiAuthV1
            else mileageUpdateApiAuthV2
        }
}
