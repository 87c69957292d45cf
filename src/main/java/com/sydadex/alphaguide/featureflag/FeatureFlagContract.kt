/*
 * Exposes which authentication version applies, as one read-only property.
 */
package com.sydadex.alphaguide.featureflag

interface FeatureFlagContract {
    val authenticationVersion: AuthenticationVersion
}
