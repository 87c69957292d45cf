/*
 * Boolean flags for the tyre provider view, all false by default; nothing here keeps them
 * consistent with each other.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

data class TyreInfoProviderState(
    val hasUrl: Boolean = false,
    val hasLocation: Boolean = false,
    val hasNoLocationOrUrl: Boolean = false,
    val tyreChangeIsNotAllowed: Boolean = false
)
