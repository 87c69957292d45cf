/*
 * Provider details for display, defaulting to empty strings and no location.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

data class TyreInfoProviderViewData(
    val providerName: String = "",
    val providerUrl: String = "",
    val location: TyreInfoLocation? = null,
    val licenseNumber: String = ""
)
