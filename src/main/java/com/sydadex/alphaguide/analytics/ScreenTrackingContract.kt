/*
 * Contract for tying screen-view tracking of a named screen to a lifecycle owner.
 */
package com.sydadex.alphaguide.analytics

import androidx.lifecycle.LifecycleOwner

interface ScreenTrackingContract {
    fun registerScreenTracking(
        owner: LifecycleOwner,
        screenName: String,
    )
}
