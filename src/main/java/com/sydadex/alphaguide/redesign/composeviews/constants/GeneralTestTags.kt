/*
 * Holds one tag, for the top bar back navigation button.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object GeneralTestTags {
    const val TOP_APP_BAR_BACK_NAVIGATION_BUTTON_TEST_TAG =
        "GENERAL_TOP_APP_BAR_BACK_NAVIGATION_BUTTON_TEST_TAG"
}
