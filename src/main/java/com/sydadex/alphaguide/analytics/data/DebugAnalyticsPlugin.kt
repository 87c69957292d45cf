/*
 * Logs each tracked event and stores its name with a timestamp through AnalyticsDao. Demo mode is
 * read from SettingsRepository on each call rather than fixed at construction. Apart from
 * trackEvent, every method has no effect.
 */
package com.sydadex.alphaguide.analytics.data

import android.app.Activity
import com.sydadex.alphaguide.analytics.AnalyticsPluginContract
import com.sydadex.alphaguide.analytics.TrackingEvent
import com.sydadex.alphaguide.core.utils.toOffsetDateTime
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.database.AnalyticsDao
import com.sydadex.alphaguide.repository.database.AnalyticsEntity
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DebugAnalyticsPlugin(
    private val settingsRepository: SettingsRepository,
    private val analyticsDao: AnalyticsDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AnalyticsPluginContract {

    override fun trackEvent(event: TrackingEvent, productName: String) {
        logInfo(this, "DebugAnalyticsPlugin", "trackEvent: ${event.name} ${event.parameters} ${System.currentTimeMillis().toOffsetDateTime()} ")
        if (settingsRepository.isDemoMode()) return
        // A new scope per event means trackEvent returns without waiting for the insert.
        CoroutineScope(dispatcher).launch {
            // Only the event name and a fresh timestamp are stored; parameters reach only the log,
            // and this time can differ slightly from the logged one.
            analyticsDao.insertAnalyticLog(
                AnalyticsEntity(
                    event.name,
                    System.currentTimeMillis().toOffsetDateTime().toString()
                )
            )
        }
    }

    override fun startSession(activity: Activity) {
        if (settingsRepository.isDemoMode()) return
    }

    override fun endSession() {
        if (settingsRepository.isDemoMode()) return
    }

    override fun userOptOut() {
        //nothing to do here
    }

    override fun trackScreen(screenName: String) {
    }

    override fun setCustomProperty(key: String, value: String) {
    }
}
