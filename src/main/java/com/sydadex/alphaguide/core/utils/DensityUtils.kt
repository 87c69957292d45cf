/*
 * Converts a pixel count to dp by dividing by display density, truncating fractions.
 */
package com.sydadex.alphaguide.core.utils

import android.content.Context

fun Int.pxToDp(context: Context): Int {
    return (this / context.resources.displayMetrics.density).toInt()
}
