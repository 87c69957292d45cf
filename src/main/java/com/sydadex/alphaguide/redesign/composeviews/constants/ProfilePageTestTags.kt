/*
 * Holds one string constant naming the profile page's settings icon.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object ProfilePageTestTags {
    // main
    const val TOP_BAR_SETTINGS_ICON_TEST_TAG = "PROFILE_PAGE_TOP_BAR_SETTINGS_ICON_TEST_TAG"
}
