/*
 * Shows a themed alert dialog whose title, body and two button labels come from a
 * SmartRechargeDialogData, with each button passing its click to the matching callback on that
 * data.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeDialogData

/**
 * Every text field of the data is read as a string resource id through stringResource, so it must
 * hold a valid id rather than literal text; the first button fills the confirm slot and the second
 * fills the dismiss slot.
 */
@Composable
fun SmartRechargePermissionAlertDialogScreen(smartRechargePopupData: SmartRechargeDialogData) {
    AlphabetTheme {
        // onDismissRequest is an empty lambda, so an outside tap or back press runs no code here;
        // only the two button callbacks reach the caller.
        AlphabetAlertDialog(
            confirmButton = {
                AlertDialogButton(
                    text = stringResource(id = smartRechargePopupData.firstButtonText),
                    onClick = { smartRechargePopupData.onFirstButtonClicked() },
                    enabled = true
                )
            },
            dismissButton = {
                AlertDialogButton(
                    text = stringResource(id = smartRechargePopupData.secondButtonText),
                    onClick = { smartRechargePopupData.onSecondButtonClicked() }
                )
            },
            title = {
                AlertDialogTitle(
                    text = stringResource(id = smartRechargePopupData.titleText)
                )
            },
            text = {
                AlertDialogText(
                    text = stringResource(id = smartRechargePopupData.bodyText)
                )
            },
            onDismissRequest = {}
        )

    }
}
