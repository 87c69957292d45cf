package com.sydadex.alphaguide.utils

import android.os.SystemClock
import android.view.View

class SafeClickListener(var defaultInterval: Int = 1000, val onSafeCLick: (View) -> Unit) : View.OnClickListener {

    /**
     * Starting at 0 lets the first click through once device uptime exceeds the interval.
     */
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        // Ignore clicks arriving within defaultInterval ms of the last accepted one
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) {
            return
        }
        // Only accepted clicks reset the window.
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }

}
