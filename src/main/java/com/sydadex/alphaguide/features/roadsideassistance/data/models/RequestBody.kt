/*
 * Collects the data from the contact, car, location and incident screens into one flat request
 * payload. The companion factory copies each screen's values into a matching field, taking the
 * address parts from the location's nested address and the breakdown category from the selected
 * incident. Location fields default to null, so a payload can be built without them.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.models

import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.CarDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.incident.IncidentScreenData
import com.sydadex.alphaguide.features.roadsideassistance.screens.location.LocationScreenData

/**
 * Data class representing the request body for a roadside assistance request.
 */
data class RequestBody(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val licensePlate: String,
    // Location details
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val locationNote: String? = null,
    // Breakdown details
    val breakdownCategory: String,
    val breakdownDescription: String? = null,
) {

    /**
     * Holds the factory, so callers build the payload straight from screen data instead of setting
     * every field by hand.
     */
    companion object {
        /**
         * Creates a RequestBody from screen data
         */
        fun create(
            contactDetails: ContactDetails,
            carDetails: CarDetails,
            vehicleLocation: LocationScreenData,
            incident: IncidentScreenData
        ): RequestBody {
            // breakdownCategory cannot be null, so when no incident is selected it becomes an
            // empty string. For example, a null selectedIncident gives breakdownCategory = ""
            // while the incident's comment still fills breakdownDescription.
            return RequestBody(
                firstName = contactDetails.firstName,
                lastName = contactDetails.lastName,
                phoneNumber = contactDetails.phoneNumber,
                licensePlate = carDetails.licensePlate,
                // Location details from vehicleLocation
                latitude = vehicleLocation.latitude,
                longitude = vehicleLocation.longitude,
                address = vehicleLocation.address.formattedAddress,
                zipCode = vehicleLocation.address.zipCode,
                city = vehicleLocation.address.city,
                countryCode = vehicleLocation.address.countryCode,
                locationNote = vehicleLocation.comment,
                // Breakdown details from incident
                breakdownCategory = incident.selectedIncident?.label ?: "",
                breakdownDescription = incident.comment
            )
        }
    }
}
