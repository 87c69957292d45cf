/*
 * Holds lists of hero feature types and in-app services, both empty by default.
 */
package com.sydadex.alphaguide.redesign.features.data

import com.sydadex.alphaguide.redesign.features.model.InAppServiceData
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType

data class FeaturesData(
    val heroes: List<HeroFeatureType> = emptyList(),
    val inAppServices: List<InAppServiceData> = emptyList()
)
