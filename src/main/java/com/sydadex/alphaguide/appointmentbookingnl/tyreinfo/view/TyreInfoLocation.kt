/*
 * Maps a data-layer TyreLocation into a display model of four strings, each defaulting to an empty
 * string when built directly.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data.TyreLocation

data class TyreInfoLocation(
    val name : String = "",
    val address : String = "",
    val city : String = "",
    val phoneNumber : String = ""
) {
    companion object{
        /**
         * Returns null for a null input. Otherwise it passes the fields by position, so
         * TyreLocation.phone becomes phoneNumber.
         */
        fun mapLocationData(tyreLocation: TyreLocation?): TyreInfoLocation?{
            return tyreLocation?.let {
                TyreInfoLocation(
                    tyreLocation.name,
                    tyreLocation.address,
                    tyreLocation.city,
                    tyreLocation.phone
                )
            }
        }
    }
}
