/*
 * Holds three independent error flags, each false by default.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

data class TyreInfoError(
    val noInternetError: Boolean = false,
    val genericError: Boolean = false,
    val userNotAllowedError: Boolean = false
)
