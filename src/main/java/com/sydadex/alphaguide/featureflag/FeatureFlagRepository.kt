/*
 * Works out the authentication version again on every read: a non-empty authToken selects V1, and
 * an empty one selects V2.
 */
package com.sydadex.alphaguide.featureflag

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract

class FeatureFlagRepository(private val authenticationTokenContract: AuthenticationTokenContract): FeatureFlagContract {
    override val authenticationVersion: AuthenticationVersion
        get() = when {
            authenticationTokenContract.authToken.isNotEmpty() -> AuthenticationVersion.V1
            else -> AuthenticationVersion.V2
        }
}
