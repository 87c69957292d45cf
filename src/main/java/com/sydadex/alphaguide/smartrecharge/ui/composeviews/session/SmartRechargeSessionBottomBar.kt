/*
 * Stacks up to two buttons in a column padded 32dp at the start, end and bottom. The first
 * button's click handler comes from the view data, while the stop button's handler is passed in by
 * the caller, so the owning screen decides what stopping does.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.session

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionViewData

/**
 * Buttons of the session screen. Only texts the view data sets are shown: the first button runs
 * onButtonClicked and the stop button runs onStoppedPressed.
 */
@Composable
fun SmartRechargeSessionBottomBar(
    sessionScreenData: SmartRechargeSessionViewData,
    onStoppedPressed: () -> Unit
) {
    Column(modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 32.dp)) {
        // firstButtonText is a nullable string resource id resolved with stringResource. When it
        // is null, neither the button nor its 16dp bottom gap is drawn, so the stop button moves
        // up to the top of the column.
        sessionScreenData.firstButtonText?.let {
            ButtonMediumPrimaryOnDark(
                title = stringResource(it),
                onClick = sessionScreenData.onButtonClicked,
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)
            )
        }
        // Unlike the first button, this one gets no fillMaxWidth modifier, and its text and icon
        // are tinted alpha_white.
        sessionScreenData.stopButtonText?.let {
            ButtonMediumSecondary(
                title = stringResource(it),
                onClick = onStoppedPressed,
                contentColor = alpha_white,
                iconColor = alpha_white,
            )
        }
    }
}
