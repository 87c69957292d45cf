/*
 * Holds two string constants used as custom analytics property keys.
 */
package com.sydadex.alphaguide.analytics

object AnalyticsCustomPropertyKeys {
    const val MARKET = "Market"
    const val CONTRACT = "Contract Connected"
}
