/*
 * Parcelable connector summary holding whole-number power.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupedConnectors(
    val plugType: String = "",
    val maxPowerKw: Int = 0,
    val available: Boolean = true
): Parcelable {
    companion object {
        /**
         * Copies only plugType and maxPowerKw, so available resets to true; two groups differing
         * only in availability yield equal keys.
         */
        fun GroupedConnectors.toKey(): GroupedConnectors {
            return GroupedConnectors(
                plugType = plugType,
                maxPowerKw = maxPowerKw
            )
        }
    }
}
