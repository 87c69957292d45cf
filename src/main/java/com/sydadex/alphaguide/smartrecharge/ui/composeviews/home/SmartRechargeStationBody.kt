/*
 * Picks the station screen's bottom control from the view state: a refresh button when no stations
 * were found, a confirm button when the station list has entries, and nothing when neither holds.
 * The confirm button's enabled flag and the selected index come from MutableState values that the
 * caller owns and changes.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateStation

/**
 * Bottom area of the station screen: a refresh button when no stations were found,
 * otherwise the button confirming the selected station.
 */
internal class SmartRechargeStationBody(
    val smartRechargeStationViewState: SmartRechargeViewStateStation,
    val onTryAgainAction: () -> Unit,
    val onNextPressed: (SmartRechargeStationData) -> Unit,
    val enableNextButton: MutableState<Boolean>,
    val selectedItem: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The error flag is checked first, so a state that reports no stations shows the refresh
        // button even if success still holds entries.
        if (smartRechargeStationViewState.error.noStationsFound) {
            RefreshButton(onTryAgainAction)
        } else if (smartRechargeStationViewState.success.isNotEmpty()) {
            // selectedItem is read at click time and used as an index into success, so it must
            // stay in range; with three stations it must be 0, 1 or 2, or the lookup throws.
            ButtonMediumPrimary(
                title = stringResource(R.string.recharge_selectstation_button),
                onClick = {
                    onNextPressed(
                        smartRechargeStationViewState.success[selectedItem.value])
                },
                modifier = Modifier.background(alpha_white),
                enabled = enableNextButton.value
            )
        }
    }
}
