/*
 * Lists the calls every analytics backend handles: sessions, product-tagged events, screen views,
 * custom properties and user opt-out.
 */
package com.sydadex.alphaguide.analytics

import android.app.Activity

interface AnalyticsPluginContract {
    fun startSession(activity: Activity)

    fun trackEvent(
        event: TrackingEvent,
        productName: String,
    )

    fun trackScreen(screenName: String)

    fun setCustomProperty(
        key: String,
        value: String,
    )

    fun userOptOut()

    fun endSession()
}
