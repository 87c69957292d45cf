/*
 * Holds what one consent screen shows: string resource IDs for title and description, a raw
 * resource for the icon, and an analytics key for the screen view and each user action.
 */
package com.sydadex.alphaguide.onboarding

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.processor.AnalyticsKeys

data class UserConsentScreenData(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @RawRes val icon: Int,
    val analyticsScreenEvent: AnalyticsKeys,
    val analyticsCloseEvent: AnalyticsKeys,
    val analyticsTermsEvent: AnalyticsKeys,
    val analyticsTermsCheckBoxEvent: AnalyticsKeys,
    val analyticsDataPolicyEvent: AnalyticsKeys,
    val analyticsContinueEvent: AnalyticsKeys
)
