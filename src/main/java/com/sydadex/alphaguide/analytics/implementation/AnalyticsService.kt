/*
 * Fans each analytics call out to every registered plugin. Registration changes lock on this
 * instance, and each dispatch copies the plugin set under that same lock before calling the
 * plugins outside it. A plugin can therefore register or unregister plugins during a callback
 * without disturbing the loop in progress.
 */
package com.sydadex.alphaguide.analytics.implementation

import android.app.Activity
import com.sydadex.alphaguide.analytics.AnalyticsPluginContract
import com.sydadex.alphaguide.analytics.AnalyticsServiceContract
import com.sydadex.alphaguide.analytics.TrackingEvent
import java.util.LinkedHashSet

open class AnalyticsService : AnalyticsServiceContract {
    @JvmField
    val plugins: MutableSet<AnalyticsPluginContract> = LinkedHashSet()

    @Synchronized
    override fun registerPlugin(plugin: AnalyticsPluginContract) {
        if (plugin !in plugins) plugins += plugin
    }

    @Synchronized
    override fun unregisterPlugin(plugin: AnalyticsPluginContract) {
        plugins -= plugin
    }

    @Synchronized
    override fun clearAllPlugins() {
        plugins.clear()
    }

    /**
     * Copying under the lock means a concurrent registration change cannot interrupt the loop.
     */
    private fun snapshot(): List<AnalyticsPluginContract> = synchronized(this) { plugins.toList() }

    override fun trackEvent(event: TrackingEvent, productName: String) {
        snapshot().forEach { it.trackEvent(event, productName) }
    }

    override fun trackScreen(screenName: String) {
        snapshot().forEach { it.trackScreen(screenName) }
    }

    override fun setCustomProperty(key: String, value: String) {
        snapshot().forEach { it.setCustomProperty(key, value) }
    }

    override fun startSession(activity: Activity) {
        snapshot().forEach { it.startSession(activity) }
    }

    override fun endSession() {
        snapshot().forEach { it.endSession() }
    }

    override fun userOptOut() {
        snapshot().forEach { it.userOptOut() }
    }

}
