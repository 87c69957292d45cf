/*
 * Screen name constants: the first three are snake_case ids and the last two are readable titles.
 */
package com.sydadex.alphaguide.analytics

object AnalyticsScreenKeys {
    const val APP_MAIN = "app_main"
    const val HOME_MAIN = "home_main"
    const val SETTINGS_MAIN = "settings_main"
    const val ONBOARD_INTRO = "Onboard Intro View"
    const val ONBOARDING_MARKET_SELECTOR = "Market Selector Onboarding View"
}
