package com.sydadex.alphaguide.smartpay.domain

/**
 * Error types the server sends in the "type" field of an error body.
 */
enum class SmartPayErrorReason {
    WRONG_PIN,
    CARD_LOCKED,
    CARD_NULL_PIN,
    CARD_EXPIRED,
    CARD_NOT_FOUND,
    CANNOT_CANCEL,
    ALREADY_FUELING,
    ALREADY_DISPENSED,
    OTHER_ACTIVE_ORDER,
    PRODUCT_NOT_VALID,
    PUMP_MISSING,
    PUMP_NOT_AVAILABLE,
    PAYMENT_DECLINED,
    PUMP_RESERVED,
    PUMP_NO_SMARTPAY,
    STATION_NOT_FOUND,
    TECHNICAL_ERROR;

    companion object {
        // An empty or unrecognised type is reported as a technical error.
        fun setErrorMessage(message: String): SmartPayErrorReason =
            values().firstOrNull { it.name == message } ?: TECHNICAL_ERROR
    }
}
