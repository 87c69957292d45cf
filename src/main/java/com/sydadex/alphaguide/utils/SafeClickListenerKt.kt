/*
 * Wraps click handlers in SafeClickListener, so repeats within 1000 ms are dropped.
 */
package com.sydadex.alphaguide.utils

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener {
        onSafeClick(it)
    }
    setOnClickListener(safeClickListener)
}
