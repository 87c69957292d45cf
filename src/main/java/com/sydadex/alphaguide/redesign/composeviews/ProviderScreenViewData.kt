/*
 * Describes one provider screen: resource ids for the icon and texts, the provider name, a content
 * description, test tags and optional contact details.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Callers may leave out secondBody, providerUrl and providerPhoneNumber because they default to
 * null.
 */
data class ProviderScreenViewData(
    @DrawableRes val icon: Int,
    val providerName: String,
    val body2Data: String = "",
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val secondBody : Int? = null,
    val contentDescription: String,
    val providerScreenTestTags: ProviderScreenTestTags,
    val providerUrl : String? = null,
    val providerPhoneNumber :String? = null
)
