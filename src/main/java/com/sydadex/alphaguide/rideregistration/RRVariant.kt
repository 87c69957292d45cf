package com.sydadex.alphaguide.rideregistration

import com.sydadex.alphaguide.common.Market

/**
 * Which distance input a market's ride form shows: the odometer readings (Sweden) or the
 * distance field.
 */
enum class RRVariant {
    DISTANCE,
    DISTANCE_ODOMETER;

    companion object {
        fun from(market: Market): RRVariant =
            if (market == Market.SE) DISTANCE_ODOMETER else DISTANCE
    }
}
