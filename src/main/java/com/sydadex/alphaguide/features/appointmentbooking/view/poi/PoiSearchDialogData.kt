/*
 * Groups the resource ids for the POI search dialog's header title, subtitle, input placeholder
 * and search icon.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import com.sydadex.alphaguide.R

data class PoiSearchDialogData(
    val title: Int,
    val preText: Int,
    val placeHolder: Int,
    val searchIcon: Int
) {
    companion object {
        /**
         * Uses only fixed resource ids, so every call returns an equal instance.
         */
        fun createSearchDialogData() = PoiSearchDialogData(
            title = R.string.appointment_booking_poi_search_header_title,
            preText = R.string.appointment_booking_poi_search_header_subtitle,
            placeHolder = R.string.appointment_booking_poi_search_input_placeholder,
            searchIcon = R.drawable.ic_ico_search_blue
        )
    }
}
