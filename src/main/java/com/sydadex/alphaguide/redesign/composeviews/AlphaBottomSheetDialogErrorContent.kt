/*
 * Stacks two sample bottom sheet bodies in a top-start column: an error sheet with two button
 * slots and hard-coded text, then a damage report sheet with no buttons, text from string
 * resources and its own flags.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R

/**
 * Compose content template showing a bottom sheet error dialog with a text and 2 buttons
 * and a damage report error dialog without buttons.
 */
@Composable
fun AlphaBottomSheetDialogErrorContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The two empty lambdas come after the named buttonActions argument without names, so they
        // fill the parameters that follow it in DialogData's declaration order.
        BottomSheetContent(
            dialogData = DialogData(
                buttonActions = ButtonActions.TWO_ACTIONS,
                {},
                {},
                dialogType = DialogType.ERROR,
                titleText = "Something went wrong",
                bodyText = "Could not scan QR Code.")
        )

        // Only closeAction is given because no buttons are requested; showIcon and isCancelable
        // are set explicitly for this variant.
        BottomSheetContent(
            dialogData = DialogData(
                buttonActions = ButtonActions.NO_ACTIONS,
                closeAction = {},
                dialogType = DialogType.AB_DAMAGEREPORT_DIALOG_ERROR,
                titleText = stringResource(id = R.string.appointment_booking_damagereport_dialog_title),
                bodyText = stringResource(id = R.string.appointment_booking_damage_dialog_body),
                showIcon = true,
                isCancelable = false
            )
        )
    }
}
