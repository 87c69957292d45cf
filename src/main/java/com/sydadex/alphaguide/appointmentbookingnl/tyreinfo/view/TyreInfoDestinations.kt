/*
 * Holds the route strings for the tyre info detail and provider screens.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

object TyreInfoDestinations {
    const val TYRE_INFO_DETAILS_SCREEN = "tyre_info_details"
    const val TYRE_INFO_PROVIDER_SCREEN = "tyre_info_provider"
}
