/*
 * Observes a lifecycle owner: from its creation it logs a debug line each time the owner reaches
 * STARTED, and on every stop it reports a send-to-background event to analytics.
 */
package com.sydadex.alphaguide

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import kotlinx.coroutines.launch

class MainLifecycleListener : DefaultLifecycleObserver {

    @SuppressLint("CheckResult")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        owner.lifecycleScope.launch {
            // The block re-runs on each entry into STARTED and is cancelled whenever the owner
            // drops below it, until the owner is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                Log.d("Application", "App moved to foreground")
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.General.AppSentToBackground.sendToBackground)
    }

}
