package com.sydadex.alphaguide.analytics

/**
 * Values sent verbatim as event properties.
 */
object AnalyticEventKeys {
    object EventTypes {
        const val OPENED = "opened"
    }
}
