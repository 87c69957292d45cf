/*
 * Keeps five string constants for the roadside assistance web provider page in a companion object,
 * so they are read through the class name without an instance.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

class RoadsideAssistanceWebTestTags {
    // create static constants
    companion object {
        /**
         * The string says TYRE_ICON, so search for that text, not the constant name.
         */
        const val ROADSIDE_ASSISTANCE_WEB_ICON_TEST_TAG =
            "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG"
        const val ROADSIDE_ASSISTANCE_WEB_PRE_TEXT_HEADER_TEST_TAG =
            "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG"
        const val ROADSIDE_ASSISTANCE_WEB_CALL_PARTNER_BUTTON_TEST_TAG =
            "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"
        const val ROADSIDE_ASSISTANCE_WEB_LICENCE_PLATE_INFO_TEST_TAG =
            "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG"
        const val ROADSIDE_ASSISTANCE_WEB_PROVIDER_INFO_TEST_TAG =
            "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
    }
}
