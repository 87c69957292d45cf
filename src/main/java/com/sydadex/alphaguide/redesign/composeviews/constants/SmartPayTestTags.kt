/*
 * Holds string constants for the smart pay page's unlock pump and card buttons.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object SmartPayTestTags {
    // Main Page
    const val UNLOCK_PUMP_BUTTON_TEST_TAG = "SMART_PAY_UNLOCK_PUMP_BUTTON_TEST_TAG"
    const val TOP_BAR_CARD_BUTTON_TEST_TAG = "SMART_PAY_TOP_BAR_CARD_BUTTON_TEST_TAG"
}
