/*
 * Sends events, sessions, screen views and user properties to a Countly instance. In demo mode,
 * event, session and screen calls do nothing, while opt-out and custom properties still reach
 * Countly.
 */
package com.sydadex.alphaguide.analytics.data

import android.app.Activity
import com.sydadex.alphaguide.analytics.AnalyticsPluginContract
import com.sydadex.alphaguide.analytics.TrackingEvent
import com.sydadex.alphaguide.utils.logInfo
import ly.count.android.sdk.Countly

class CountlyPlugin(
    private val countlyLib: Countly,
    private val isDemoMode: Boolean
) : AnalyticsPluginContract {

    override fun trackEvent(event: TrackingEvent, productName: String) {
        logInfo(this, "CountlyPlugin", "trackEvent: ${event.name} ${event.parameters}")
        // The log line above is still written in demo mode.
        if (isDemoMode) return
        // Every parameter value is turned into a string, so an Int 3 is recorded as "3".
        countlyLib.events().recordEvent(event.name, event.parameters.map {
            it.key to it.value.toString()
        }.toMap())
    }

    override fun startSession(activity: Activity) {
        if (isDemoMode) return
        countlyLib.onStart(activity)
    }

    override fun endSession() {
        if (isDemoMode) return
        countlyLib.onStop()
    }

    override fun userOptOut() {
        countlyLib.halt()
    }

    override fun trackScreen(screenName: String) {
        if (isDemoMode) return
        countlyLib.views().startAutoStoppedView(screenName)
    }

    override fun setCustomProperty(key: String, value: String) {
        logInfo(this, "CountlyPlugin", "setCustomProperty for: $key $value")
        // save runs after setProperty so the value just set is included when the profile is saved.
        countlyLib.userProfile().setProperty(key, value)
        countlyLib.userProfile().save()
    }
}
