/*
 * Shows a themed two-button alert dialog built from a SmartRechargeDialogData. The title, body and
 * both button labels are read from that data as string resource IDs. Each button passes its click
 * to one of the data's callbacks.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeDialogData

@Composable
fun SmartRechargePermissionAlertDialogScreen(smartRechargePopupData: SmartRechargeDialogData) {
    AlphabetTheme {
        // onDismissRequest does nothing, so any outside tap or back press reported to it is
        // ignored.
        AlphabetAlertDialog(
            onDismissRequest = {},
            title = {
                AlertDialogTitle(stringResource(smartRechargePopupData.titleText))
            },
            text = { AlertDialogText(stringResource(smartRechargePopupData.bodyText)) },
            confirmButton = {
                AlertDialogButton(
                    stringResource(smartRechargePopupData.firstButtonText),
                    {
                        // The first button fills the confirm slot with primary styling. It calls
                        // onFirstButtonClicked and changes no state here.
                        smartRechargePopupData.onFirstButtonClicked()
                    },
                    isPrimary = true
                )
            },
            dismissButton = {
                AlertDialogButton(
                    stringResource(smartRechargePopupData.secondButtonText),
                    {
                        // The second button fills the dismiss slot with the default styling and
                        // only calls onSecondButtonClicked.
                        smartRechargePopupData.onSecondButtonClicked()
                    }
                )
            }
        )
    }
}
