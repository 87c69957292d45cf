/*
 * Packages a station tap as a zero-argument function object that, on each call, selects the bound
 * index and updates the next button.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.runtime.MutableState

import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Function that handles click events triggered on a station
 * item.
 */
class StationClickAction(
    private val coroutineScope: CoroutineScope,
    private val selectedStation: MutableState<Int>,
    private val index: Int,
    private val enableNextButton: (Boolean) -> Unit,
    private val stationList: List<SmartRechargeStationData>
) : () -> Unit {

    override fun invoke() {
        // selectStation is a suspend function, so a plain click handler must launch it in the
        // supplied scope rather than call it directly.
        coroutineScope.launch {
            selectStation(
                selectedStation,
                index,
                enableNextButton,
                stationList
            )
        }
    }
}
