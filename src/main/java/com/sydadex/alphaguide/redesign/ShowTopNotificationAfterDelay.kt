/*
 * Waits duration milliseconds, then removes the view with viewId from the top notification
 * container if it is still there.
 */
package com.sydadex.alphaguide.redesign

import android.view.View
import kotlinx.coroutines.delay

suspend fun Main2Activity.showTopNotificationAfterDelay(duration: Long, viewId: Int) {
    delay(duration)
    binding.topNotificationContainer.findViewById<View>(viewId)?.run {
        binding.topNotificationContainer.removeView(this)
    }
}
