/*
 * Holds a service centre as read from JSON through Gson field names, and can be passed between
 * Android components as a Parcelable. Besides location, contact and booking flags, it carries the
 * booking options, the service type the user chose and the feature services the centre offers.
 * Companion extension functions combine these last fields to decide which notice to show and
 * whether tyre change applies.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.models

import android.os.Parcelable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceCentre(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("centreCode")
    val centreCode: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("lng")
    val lng: Double = 0.0,
    @SerializedName("name")
    val name: String  = "",
    @SerializedName("openingHours")
    val openingHours: String = "15.00",
    @SerializedName("phoneNr")
    val phoneNr: String = "",
    @SerializedName("zipCode")
    val zipCode: String = "",
    @SerializedName("distance")
    val distance: Int = 0,
    @SerializedName("tyreStorage")
    val isUsersTyreCentre: Boolean = false,
    @SerializedName("email")
    val email: String = "false",
    @SerializedName("bookingMethod")
    val bookingMethod: String = "NATIVE",
    @SerializedName("hasServiceOptions")
    val showServices: Boolean = false,
    @SerializedName("hasMobilityOptions")
    val showMobilityOptions: Boolean = false,
    @SerializedName("url")
    val url: String = "",
    // Not written to the parcel; restored as false
    @IgnoredOnParcel
    val isPreSelected: Boolean = false,
    val options: ABOptionsResponse = ABOptionsResponse(),
    val chosenServiceType: ServiceType = ServiceType.TYRE_CHANGE,
    val availableFeatureServices: List<String> = listOf(),
) : Parcelable {
    companion object {
        const val APPOINTMENT_BOOKING_TYRE_QUANTITY = 4

        /**
         * Returns a string resource id, not text. The checks run in order, so a tyre-storage
         * centre always gets the tyre hotel notice. Example: isUsersTyreCentre false, chosen type
         * not TYRE_CHANGE and "TYRE_CHANGE" offered gives the services info bubble text; otherwise
         * the bring-tyres notice.
         */
        fun ServiceCentre.getInfoString(): Int {
            return if (isUsersTyreCentre) {
                R.string.appointment_booking_poi_tyrehotel_notice
            } else if (userHasNotChosenTyreChangeButTyreChangeIsAvailable()) {
                R.string.appointment_booking_poi_services_info_bubble_text
            } else {
                R.string.appointment_booking_poi_bring_tyres_notice
            }
        }

        /**
         * Differs from the no-argument constructor only in openingHours being blank; email and
         * bookingMethod keep their defaults.
         */
        fun emptyServiceCentre(): ServiceCentre {
            return ServiceCentre(
                name = "", address = "", city = "", openingHours = "", phoneNr = "",
                zipCode = "", centreCode = ""
            )
        }

        fun ServiceCentre.userHasNotChosenTyreChangeButTyreChangeIsAvailable(): Boolean {
            // Compares the chosen enum value, but matches offered services by the exact,
            // case-sensitive string "TYRE_CHANGE".
            return chosenServiceType != ServiceType.TYRE_CHANGE &&
                    availableFeatureServices.contains("TYRE_CHANGE")
        }

        fun ServiceCentre.userHasTyreCentreOrHasChosenTyreChange(): Boolean {
            // True when either condition holds, so a tyre-storage centre counts even when another
            // service type is chosen.
            return isUsersTyreCentre || chosenServiceType == ServiceType.TYRE_CHANGE
        }
    }
}
