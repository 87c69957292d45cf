/*
 * Builds the station screen body as a top-aligned column with a 24 dp spacer and a header,
 * followed by a location-not-found message, a no-stations message or the selectable station list.
 * Which one appears depends on two flags of the view state, checked in a fixed order. The selected
 * index, the button callback and the coroutine scope come from the caller and are passed unchanged
 * to StationScreenContent. The class only reads the dim flag; whoever owns that MutableState
 * decides when the overlay appears.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared.DimmedBox
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateStation

import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content of the station screen: shows the station list or an
 * error message, covered by a dimmed box when the background should be dimmed.
 */
internal class SmartRechargeStationScaffoldContent(
    private val station: SmartRechargeViewStateStation,
    private val selectedItem: MutableState<Int>,
    private val onSeeMapClicked: (SmartRechargeStationData) -> Unit,
    private val enableButtonAction: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val shouldDimBackground: MutableState<Boolean>
) {

    @Composable
    fun Content() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                PreTextHeaderContent()
                // The branches are tested top to bottom, so a missing location wins over an empty
                // station result when both are set; the list shows only when neither flag is true.
                when {
                    station.noLocationFound -> {
                        LocationErrorScreen(R.string.smartpay_currentstation_locationnotfound)
                    }
                    station.error.noStationsFound -> {
                        LocationErrorScreen(R.string.recharge_nostation_body)
                    }
                    else -> {
                        StationScreenContent(
                            selectedItem,
                            station,
                            onSeeMapClicked,
                            enableButtonAction,
                            coroutineScope
                        )
                    }
                }
            }
            // Reading the MutableState here subscribes this composition to it, so toggling the
            // flag adds or removes the overlay. Because DimmedBox is the last child of the Box, it
            // draws over the whole column.
            if (shouldDimBackground.value) {
                DimmedBox(
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
