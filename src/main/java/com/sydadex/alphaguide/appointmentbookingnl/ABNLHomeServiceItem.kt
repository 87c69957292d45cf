/*
 * Describes one tappable service list entry: a string-resource title, a drawable icon, a test tag
 * and a click callback. The companion factories return the maintenance and tyre-change presets
 * with fixed resources and tags.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

data class ABNLHomeServiceItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val testTag: String = "",
    val onClick: () -> Unit
) {
    companion object {
        fun getMaintenanceInfoViewData(onClick: () -> Unit) = ABNLHomeServiceItem(
            title = R.string.appointment_booking_nl_home_listitem_maintenance,
            icon = R.drawable.ic_feature_maintenance,
            testTag = "APPOINTMENT_BOOKING_NL_MAIN_PAGE_SERVICE_LIST_ITEM_MAINTENANCE_TEST_TAG"
        ) {
            onClick()
        }

        fun getTyreInfoViewData(onClick: () -> Unit) = ABNLHomeServiceItem(
            title = R.string.appointment_booking_nl_home_listitem_tyrechange,
            icon = R.drawable.ico_tyre,
            testTag = "APPOINTMENT_BOOKING_NL_MAIN_PAGE_SERVICE_LIST_ITEM_TYRE_CHANGE_TEST_TAG"
        ) {
            onClick()
        }
    }
}
