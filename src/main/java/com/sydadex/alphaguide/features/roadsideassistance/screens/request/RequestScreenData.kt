/*
 * Holds the request screen's state; every field has a default, and error stays null unless a
 * failure is set.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

data class RequestScreenData(
    val hotlineNumber: String = "",
    val eta: Long = 0,
    val driverName: String = "",
    val companyName: String = "",
    val error: String? = null
    )
