/*
 * Holds a contract whose delivery is still pending: its number, a Status, the car, and optional
 * estimated and actual delivery dates.
 */
package com.sydadex.alphaguide.aladinservice.model

/**
 * The contract whose car is still on its way (user/upcoming-contract).
 */
data class UpcomingContractModel(
    val contractNr: String,
    val status: Status,
    val car: Car,
    val estimatedDelivery: Date?,
    val actualDelivery: Date?
) {
    enum class Status {
        ORDERED,
        REGISTERED,
        IN_DELIVERY,
        AVAILABLE_FOR_CAR_COLLECTION,
        DELIVERED
    }

    data class Car(
        val registrationNr: String?,
        val description: String
    )

    data class Date(
        val year: String,
        val month: String,
        val day: String
    ) {
        /**
         * Joins the three strings day first with dots, exactly as given, with no padding or
         * validation.
         */
        fun format(): String = "$day.$month.$year"
    }
}
