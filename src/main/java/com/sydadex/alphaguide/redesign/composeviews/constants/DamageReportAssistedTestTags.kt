/*
 * Collects the string tags for the assisted damage report pages: a main page with one button per
 * damage type, a safety check page, and yes/no pages for each damage flow. Each page or flow has
 * its own nested object of const val strings, which the compiler copies into every place that uses
 * them. Several objects reuse the names YES_BUTTON_TEST_TAG and NO_BUTTON_TEST_TAG with different
 * values, so the object named where a tag is used decides which button a lookup finds.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object DamageReportAssistedTestTags {

    /**
     * This close button value starts with TOP_APP_BAR rather than MAIN_PAGE, and it differs from
     * the close button value in SafetyCheckPageTestTags, although the two constants have the same
     * name.
     */
    object MainPageTestTags {
        const val CLOSE_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG"
        const val SCRATCH_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_SCRATCH_BUTTON_TEST_TAG"
        const val DENT_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_DENT_BUTTON_TEST_TAG"
        const val FLAT_TYRE_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_FLAT_TYRE_BUTTON_TEST_TAG"
        const val WHEEL_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_WHEEL_BUTTON_TEST_TAG"
        const val GLASS_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_GLASS_BUTTON_TEST_TAG"
        const val OTHER_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_OTHER_BUTTON_TEST_TAG"
        const val SKIP_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_SKIP_BUTTON_TEST_TAG"
    }

    object SafetyCheckPageTestTags {
        const val CLOSE_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_ALPHA_TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG"
        const val CONTINUE_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_SAFETY_CHECK_PAGE_CONTINUE_BUTTON_TEST_TAG"
        const val ROADSIDE_ASSISTANCE_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_SAFETY_CHECK_PAGE_ROADSIDE_ASSISTANCE_BUTTON_TEST_TAG"
    }

    object GlassFlowTestTags {
        const val YES_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_GLASS_PAGE_YES_BUTTON_TEST_TAG"
        const val NO_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_GLASS_PAGE_NO_BUTTON_TEST_TAG"
    }

    object DentsFlowTestTags {
        const val YES_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_DENT_PAGE_YES_BUTTON_TEST_TAG"
        const val NO_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_DENT_PAGE_NO_BUTTON_TEST_TAG"
    }

    object FlatTyreFlowTestTags {
        const val YES_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_YES_BUTTON_TEST_TAG"
        const val NO_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_NO_BUTTON_TEST_TAG"
    }

    /**
     * The scratch flow spans two pages, so each constant carries its page in its name instead of a
     * plain YES or NO name, and the object holds four tags where the other flows hold two.
     */
    object ScratchesFlowTestTags {
        const val SCRATCH_SIZE_PAGE_YES_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_YES_BUTTON_TEST_TAG"
        const val SCRATCH_SIZE_PAGE_NO_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_NO_BUTTON_TEST_TAG"
        const val NUMBER_OF_SCRATCHES_PAGE_YES_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_NUMBER_OF_SCRATCHES_PAGE_YES_BUTTON_TEST_TAG"
        const val NUMBER_OF_SCRATCHES_PAGE_NO_BUTTON_TEST_TAG =
            "DAMAGE_REPORT_ASSISTED_NUMBER_OF_SCRATCHES_PAGE_NO_BUTTON_TEST_TAG"
    }
}
