/*
 * Holds one string constant naming the mileage update input field.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object MileageUpdateTestTags {
    const val MAIN_PAGE_INPUT_FIELD_TEST_TAG = "MILEAGE_UPDATE_MAIN_PAGE_INPUT_FIELD_TEST_TAG"
}
