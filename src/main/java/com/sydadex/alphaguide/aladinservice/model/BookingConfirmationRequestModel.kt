/*
 * Holds the ids for a booking confirmation; the distance defaults to zero and the dynamic Gson
 * fields default to null.
 */
package com.sydadex.alphaguide.aladinservice.model

import com.google.gson.JsonObject

data class BookingConfirmationRequestModel(
    val drivingDistance: Int = 0,
    val contractTypeId: String,
    val bookingId: Int,
    val customerId: Int,
    val dynamicFields: JsonObject? = null
)
