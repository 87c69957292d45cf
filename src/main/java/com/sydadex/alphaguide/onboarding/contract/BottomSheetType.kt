package com.sydadex.alphaguide.onboarding.contract

/**
 * Which content the connect-contract bottom sheet shows.
 */
enum class BottomSheetType {
    MARKET_SELECTOR,
    ERROR,
    MARKET_SELECTED_REMINDER,
}
