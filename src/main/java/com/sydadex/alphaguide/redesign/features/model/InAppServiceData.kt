/*
 * Holds two mutable feature slots, and either slot may be null.
 */
package com.sydadex.alphaguide.redesign.features.model

data class InAppServiceData(
    var firstFeatureItem: FeatureWithStatus?,
    var secondFeatureItem: FeatureWithStatus?
)
