/*
 * Records a screen view each time an observed lifecycle reaches ON_START, using the name given at
 * registration and the shared AnalyticsModule delegate.
 */
package com.sydadex.alphaguide.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScreenTracking : ScreenTrackingContract, LifecycleEventObserver {
    /**
     * Only one name is stored, so registering again renames the views reported for every owner
     * already being observed.
     */
    private var screenName = ""

    override fun registerScreenTracking(owner: LifecycleOwner, screenName: String) {
        this.screenName = screenName
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                AnalyticsModule.analyticsDelegate.trackScreen(screenName = screenName)
            }

            else -> {
                // no op
            }
        }
    }
}
