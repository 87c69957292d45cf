/*
 * Bundles a booking summary (centre code, quantity, service, start time, driver, vehicle, date,
 * location and options response) into one Parcelable value that can travel in an Intent or Bundle.
 * Driver and vehicle default to requests built from four empty strings.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import android.os.Parcelable
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABDriverRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABVehicleRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummaryData(
    val centreCode: String,
    val quantity: Int,
    val service: ServiceType,
    val startTime: String,
    val driver: ABDriverRequest = ABDriverRequest("", "", "", ""),
    val vehicle: ABVehicleRequest = ABVehicleRequest("", "", "", ""),
    val date: Date,
    val location: String,
    val optionsData: ABOptionsResponse
) : Parcelable {
    companion object {
       /**
        * Joins the centre's fields as "name, address, zip city"; for example name North, address 1
        * Main St, zip 1000 and city Town give "North, 1 Main St, 1000 Town".
        */
       fun getAddressString(  serviceCentre: ServiceCentre): String {
           return (
                   "${serviceCentre.name}" +
                           ", " +
                           "${serviceCentre.address}" +
                           ", " +
                           "${serviceCentre.zipCode}" +
                           " " +
                           "${serviceCentre.city}"
                   )
       }
    }
}
