/*
 * Holds the route strings for the summary flow; NavigationActions navigates by two of them.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.navigation

object Destinations {
    const val EDIT_PERSONAL_INFO_SCREEN = "edit_personal_info_screen"
    const val EDIT_CAR_INFO_SCREEN = "edit_car_info_screen"
    const val SUMMARY_DETAILS_SCREEN = "summary_details_screen"
    const val SUCCESS_SCREEN = "success_screen"
}
