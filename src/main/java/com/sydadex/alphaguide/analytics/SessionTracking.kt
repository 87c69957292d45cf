/*
 * Turns a registered owner's lifecycle start and stop into session start and end on
 * AnalyticsModule's delegate; registerLifecycleOwner must run first to store the activity and
 * subscribe.
 */
package com.sydadex.alphaguide.analytics

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SessionTracking : SessionTrackingContract, LifecycleEventObserver {

    /**
     * Replaced by each registration; while null, ON_START starts no session but ON_STOP still ends
     * one.
     */
    private var activity: Activity? = null

    override fun registerLifecycleOwner(activity: Activity, owner: LifecycleOwner) {
        this.activity = activity
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                activity?.let { AnalyticsModule.analyticsDelegate.startSession(it) }
            }
            Lifecycle.Event.ON_STOP -> {
                AnalyticsModule.analyticsDelegate.endSession()
            }
            else -> {}
        }
    }
}
