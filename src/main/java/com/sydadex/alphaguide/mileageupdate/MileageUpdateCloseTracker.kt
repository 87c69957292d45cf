/*
 * As a DisposableEffect result, it tracks the mileage update close event each time the effect is
 * disposed.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.DisposableEffectResult

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys

internal class MileageUpdateCloseTracker() : DisposableEffectResult {

    override fun dispose() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageUpdate.close)
    }
}
