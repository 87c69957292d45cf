/*
 * Builds the state the roadside assistance web screen renders. create fills the shared
 * ProviderScreenViewData with this feature's icon, strings, content description and test tags,
 * plus the given provider name, licence number and phone number. It returns a
 * RoadsideAssistanceWebViewState that holds the loading flag and the optional error, not an
 * instance of the enclosing data class.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenTestTags
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenViewData

data class RoadsideAssistanceWebViewData(
    val providerScreenViewData: ProviderScreenViewData,
) {
    companion object {

        /**
         * error defaults to null but sits before loading, so a caller that omits error must pass
         * loading by name.
         */
        fun create(
            licenseNumber: String,
            providerName: String,
            phoneNumber: String,
            error: Throwable? = null,
            loading: Boolean,
        ): RoadsideAssistanceWebViewState {
            // licenseNumber fills body2Data, the slot whose test tag marks licence plate info.
            val providerScreenViewData = ProviderScreenViewData(
                icon = R.drawable.ic_feature_roadside,
                providerName = providerName,
                body2Data = licenseNumber,
                title = R.string.roadsideassistanceweb_home_title,
                body = R.string.roadsideassistanceweb_home_body,
                contentDescription = "Roadside Assistance provider Icon",
                providerScreenTestTags = ProviderScreenTestTags(
                    iconTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG",
                    preTextHeaderTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG",
                    secondBodyTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG",
                    headerTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG",
                ),
                providerPhoneNumber = phoneNumber,
            )
            // The argument order here is data, loading, error, which differs from the parameter
            // order of create.
            return RoadsideAssistanceWebViewState(providerScreenViewData, loading, error)
        }
    }
}
