package com.sydadex.alphaguide.redesign.settings

/**
 * Holds hero feature configuration with and without a contract
 */
data class HeroConfig(
    val withContract: Map<String, List<HeroFeatureType>>,
    val noContract: Map<String, List<HeroFeatureType>>
)
