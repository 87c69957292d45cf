/*
 * Holds the web damage report page tags as const val members of a companion object, so callers
 * read them through the class name without creating an instance; each name repeats the
 * DAMAGE_REPORT_WEB prefix because no nested object groups them.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

class DamageReportWebTestTags() {
    companion object {
        const val DAMAGE_REPORT_WEB_ICON_TEST_TAG =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG"
        const val DAMAGE_REPORT_WEB_PRE_TEXT_HEADER_TEST_TAG =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG"
        const val DAMAGE_REPORT_WEB_LICENCE_PLATE_INFO_TEST_TAG =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG"
        const val DAMAGE_REPORT_WEB_PROVIDER_INFO_TEST_TAG =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
        const val DAMAGE_REPORT_WEB_GO_TO_PARTNER_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_WEB_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"
    }
}
