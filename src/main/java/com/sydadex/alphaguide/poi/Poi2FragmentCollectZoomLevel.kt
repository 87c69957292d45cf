/*
 * Reports map zoom changes to analytics, sending one event per burst of zoom updates.
 */
package com.sydadex.alphaguide.poi

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import kotlinx.coroutines.flow.debounce

/**
 * Function to collect zoom level debounced
 */
internal suspend fun Poi2Fragment.collectZoomLevel() {
    // debounce drops any value followed by another within 500 ms, and the emitted value is
    // ignored.
    zoomLevel.debounce(500).collect {
        AnalyticsModule.analyticsDelegate.trackEvent(
            event = AnalyticsKeys.Map.POISearch.changedZoomLevel
        )
    }
}
