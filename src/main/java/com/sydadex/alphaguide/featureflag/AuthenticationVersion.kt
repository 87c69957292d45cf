/*
 * Names the two versions of authentication a feature flag can select.
 */
package com.sydadex.alphaguide.featureflag

enum class AuthenticationVersion {
    V1,
    V2
}
