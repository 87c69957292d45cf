/*
 * Builds the view state for the damage report provider screen from a few plain values. Around them
 * it adds a fixed icon, string resources, an accessibility description and test tags.
 */
package com.sydadex.alphaguide.damagereportweb.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenTestTags
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenViewData

data class DamageReportWebViewData(
    val providerScreenViewData: ProviderScreenViewData
) {
    companion object {
        /**
         * Returns a DamageReportWebViewState, not this class. The ViewModel's failure path passes
         * three empty strings plus an error. Its success path passes real values and keeps error
         * at its null default.
         */
        fun create(
            licenseNumber: String,
            providerName: String,
            url: String,
            error: Throwable? = null,
            loading: Boolean
        ): DamageReportWebViewState {
            // licenseNumber goes into body2Data and url into providerUrl, both passed through
            // unchanged even when empty. The resource ids, description and test tags are identical
            // on every call.
            return DamageReportWebViewState(
                providerScreenViewData = ProviderScreenViewData(
                    icon = R.drawable.ic_damagereportweb,
                    providerName = providerName,
                    body2Data = licenseNumber,
                    title = R.string.damagereportweb_header,
                    body = R.string.damagereportweb_description,
                    secondBody = R.string.damagereportweb_body2,
                    contentDescription = "Damage report provider Icon",
                    providerScreenTestTags = ProviderScreenTestTags(
                        iconTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG",
                        preTextHeaderTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG",
                        secondBodyTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG",
                        headerTestTag = "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG",
                    ),
                    providerUrl = url
                ),
                error = error,
                loading = loading
            )
        }
    }
}
