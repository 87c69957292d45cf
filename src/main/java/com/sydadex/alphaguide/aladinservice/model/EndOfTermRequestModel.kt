/*
 * Carries one end-of-term request: plate, intake date, mileage, customer contacts and pickup
 * details. Only memo may be null, and Serializable lets Java serialization carry it whole.
 */
package com.sydadex.alphaguide.aladinservice.model

import java.io.Serializable

data class EndOfTermRequestModel(
    val licensePlate: String,
    val intakeDate: String,
    val mileage: Int,
    val customerName: String,
    val customerPhoneNumber: String,
    val customerEmailAddress: String,
    val pickupName: String,
    val pickupStreetAddress: String,
    val pickupPostalCode: String,
    val pickupCity: String,
    val pickupPhoneNumber: String,
    val pickupContactPerson: String,
    val memo: String?
) : Serializable
