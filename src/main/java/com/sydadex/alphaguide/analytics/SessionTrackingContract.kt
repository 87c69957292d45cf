/*
 * Declares how an activity and its lifecycle owner are handed over for session tracking.
 */
package com.sydadex.alphaguide.analytics

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

interface SessionTrackingContract {
    fun registerLifecycleOwner(activity: Activity, owner: LifecycleOwner)
}
