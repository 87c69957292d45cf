/*
 * Holds the four test tag strings that each ProviderScreenViewData carries.
 */
package com.sydadex.alphaguide.redesign.composeviews

data class ProviderScreenTestTags(
    val iconTestTag: String,
    val headerTestTag: String,
    val secondBodyTestTag: String,
    val preTextHeaderTestTag: String
)
