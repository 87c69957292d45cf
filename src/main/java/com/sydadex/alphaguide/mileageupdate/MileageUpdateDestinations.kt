/*
 * Holds the route strings for two mileage-update screens, used as navigation destinations.
 */
package com.sydadex.alphaguide.mileageupdate

object MileageUpdateDestinations {
    const val MILEAGE_UPDATE_LAST_READ_VALUE_SCREEN = "mileage_update_last_read_value_screen"
    const val MILEAGE_UPDATE_REPORT_SUCCESS_SCREEN = "mileage_update_report_submit_screen"
}
