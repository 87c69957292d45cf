package com.sydadex.alphaguide.features.roadsideassistance.utils

/**
 * State of one step in the three-step indicator (IndicatorItem).
 */
enum class IndicatorState {
    IS_CURRENT,
    IS_DONE,
    IS_NOT_DONE
}
