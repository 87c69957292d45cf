package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

/**
 * Builds a new three-item list on each call, in this fixed order.
 */
fun getLanguages(): List<Language> {
    return listOf(
        Language("Dutch"),
        Language("German"),
        Language("English")
    )
}
