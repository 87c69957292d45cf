/*
 * Compose helper that sends an analytics event once when the composable enters composition and
 * logs its exit on dispose.
 */
@file:JvmName("ScreenTrackingKt")

package com.sydadex.alphaguide.analytics

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.sydadex.alphaguide.processor.AnalyticsKeys

@Composable
fun RegisterComposeScreenTracking(event: AnalyticsKeys) {
    // Keying on Unit runs the effect once per composition, so recompositions and a changed event
    // do not resend it.
    DisposableEffect(Unit) {
        AnalyticsModule.analyticsDelegate.trackEvent(event)
        Log.d("SCREENTRACKING", "screen enter : $event")

        onDispose {
            Log.d("SCREENTRACKING", "screen exit : $event")
        }
    }
}
