/*
 * Parcelable description of one charging connector; by default it has empty strings, zero power
 * and is available.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Connectors(
    val id: String = "",
    val externalId: String = "",
    val plugType: String = "",
    val maxPowerKw: Double = 0.0,
    val available: Boolean = true
): Parcelable
