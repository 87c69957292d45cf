/*
 * Maps AnalyticsKeys and TrackingEvent objects onto an AnalyticsServiceContract and adds the fixed
 * productName to every event. Session, screen and property calls pass straight through to the
 * service.
 */
package com.sydadex.alphaguide.analytics

import android.app.Activity
import android.util.Log
import com.sydadex.alphaguide.processor.AnalyticsKeys

class AnalyticsServiceModuleDelegate(private val analyticsServiceContract: AnalyticsServiceContract, private val productName: String) {

    fun trackEvent(event: AnalyticsKeys) {
        // Builds the event from the key's name and its properties. Only this overload logs what
        // was sent.
        val trackingEvent = TrackingEvent(event.analyticsKey(), event.properties())
        analyticsServiceContract.trackEvent(trackingEvent, productName)
        Log.d("AnalyticsService", "Event: ${trackingEvent.name}, Parameters: ${trackingEvent.parameters}")
    }
    fun trackEvent(event: TrackingEvent) = analyticsServiceContract.trackEvent(event, productName)

    fun startSession(activity: Activity) = analyticsServiceContract.startSession(activity)
    fun endSession() = analyticsServiceContract.endSession()

    fun trackScreen(screenName: String) = analyticsServiceContract.trackScreen(screenName)

    fun setCustomProperty(key: String, value: String) =analyticsServiceContract.setCustomProperty(key, value)
}
