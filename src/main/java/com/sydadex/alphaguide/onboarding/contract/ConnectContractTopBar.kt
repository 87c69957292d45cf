/*
 * Draws the connect-contract screen's top bar: an app bar with no title and no navigation icon,
 * offering a QR scan action and a close action, each of which forwards to its callback. The QR
 * action appears only when the market's scheme list includes QR, and it sits before the close
 * action, which is always shown.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.myalphabet.AddContractScheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.R

@Composable
fun ConnectContractTopBar(
    onCloseAction: () -> Unit,
    marketScheme: List<AddContractScheme>,
    onQrScanRequested: () -> Unit,
) {
    AlphaTopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 0.dp),
        title = "",
        navigationIcon = { },
        actions = {
            if (marketScheme.contains(AddContractScheme.QR)) {
                CommonToolbarActionItem(
                    icon = R.drawable.ic_ico_qrcode,
                    action = { onQrScanRequested() })
            }
            CommonToolbarActionItem(
                icon = R.drawable.ic_ico_close,
                action = { onCloseAction() }
            )
        },
    )
}

/**
 * Passes a scheme containing QR so the preview renders both actions.
 */
@Preview
@Composable
fun ConnectContractTopBarPreview() {
    ConnectContractTopBar(
        onCloseAction = {},
        marketScheme = listOf(AddContractScheme.QR),
        onQrScanRequested = {}
    )
}
