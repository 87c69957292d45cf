/*
 * Holds one string constant naming the mileage tracker's Google Drive alert close button.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object MileageTrackerTestTags {
    // Main Page
    object MainPageTestTags {
        const val GOOGLE_DRIVE_ALERT_CLOSE_BUTTON_TEST_TAG =
            "MILEAGE_TRACKER_GOOGLE_DRIVE_ALERT_CLOSE_BUTTON_TEST_TAG"
    }
}
