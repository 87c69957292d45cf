/*
 * Holds two tyre type strings, both empty by default.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

data class TyreInfoSuccess(
    val tyreType: String = "",
    val includedTyreType: String = ""
)
