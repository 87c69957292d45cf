package com.sydadex.alphaguide.insurance

/**
 * Vehicle an insurance card is requested for. The name is sent as the request's vehicle category
 * and read back with fromString.
 */
enum class VehicleCategory {
    CAR,
    CARAVAN;

    companion object {
        @JvmStatic
        fun fromString(value: String): VehicleCategory = valueOf(value)
    }
}
