/*
 * Holds one string constant naming the license check QR scanner's close button.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object LicenseCheckTestTags {
    // QR Scanner
    object QRScannerTestTags {
        const val TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG =
            "LICENSE_CHECK_QR_SCANNER_SCREEN_TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG"
    }
}
