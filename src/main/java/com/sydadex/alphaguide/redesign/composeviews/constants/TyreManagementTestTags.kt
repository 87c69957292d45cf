/*
 * Two string constants naming tyre management's root view and toggle button.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object TyreManagementTestTags {
    const val ROOT_VIEW_TEST_TAG = "TYRE_MANAGEMENT_ROOT_VIEW_TEST_TAG"
    const val TOGGLE_BUTTON_TEST_TAG = "TYRE_MANAGEMENT_TOGGLE_BUTTON_TEST_TAG"
}
