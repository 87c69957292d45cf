/*
 * Each constant bundles three string resource ids (title, first line, body), so a popup is picked
 * by constant and its texts are resolved through a Context when shown.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * The info popups of the tyre management screen: a title and two lines of text each.
 */
enum class InfoPopup(
    @StringRes val title: Int,
    @StringRes val firstLine: Int,
    @StringRes val body: Int
) {
    TIRE_TYPE(
        R.string.tyre_management_main_details_tires_typesize_title,
        R.string.tyre_management_info_tire_type_first_line,
        R.string.tyre_management_info_tire_type_body
    ),
    RIMS(
        R.string.tyre_management_main_details_rims_title,
        R.string.tyre_management_info_rims_first_line,
        R.string.tyre_management_info_rims_body
    ),
    QUANTITY(
        R.string.tyre_management_main_details_quantity_title,
        R.string.tyre_management_info_quantity_first_line,
        R.string.tyre_management_info_quantity_body
    ),
    /**
     * The title comes from the subservices header string, not a details title as for the other
     * three.
     */
    SERVICES(
        R.string.tyre_management_tyre_subservices_header,
        R.string.tyre_management_info_services_first_line,
        R.string.tyre_management_info_services_body
    )
}
