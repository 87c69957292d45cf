/*
 * Marks the station at the given index as selected, then enables the next button only if that
 * station's connector has available plugs.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.runtime.MutableState

import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData

internal suspend fun selectStation(
    selectedStation: MutableState<Int>,
    index: Int,
    enableNextButton: (Boolean) -> Unit,
    stationList: List<SmartRechargeStationData>
) {
    selectedStation.value = index
    // The index must lie within stationList, or this lookup throws after the selection has already
    // changed.
    enableNextButton(checkIfConnectorHasAvailablePlugs(stationList[selectedStation.value]))
}
