/*
 * Arguments for the session screen, made Parcelable through @Parcelize; since every field has a
 * default, callers may omit any of them.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartRechargeSessionFragmentArguments(
    val sessionId: String = "",
    val connector: Connectors = Connectors(),
    val selectedStation: SmartRechargeStationData = SmartRechargeStationData()
) : Parcelable
