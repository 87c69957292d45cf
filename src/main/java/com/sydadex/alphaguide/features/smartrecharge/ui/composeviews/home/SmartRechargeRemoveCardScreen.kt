/*
 * Builds the body of a bottom sheet that asks the user to confirm removing a payment card, taking
 * its title, subtitle, body and button text as string resource ids from the object returned by
 * SmartRechargeDialogData.createRemoveCardDialogData. The remove button and the close icon only
 * forward to the caller's lambdas, and the sheet keeps no state of its own. The caller decides
 * what removal does and when the sheet collapses. A preview renders the sheet with no-op
 * callbacks.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.features.smartrecharge.R
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeDialogData
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp

@Composable
fun RemoveCardBottomSheet(
    onRemoveCardClicked: () -> Unit,
    onCloseButtonPressed: (SmartRechargeBottomDialogState) -> Unit
) {
    // The callback is wrapped in a SmartRechargeDialogData and handed to the factory, and only the
    // resource ids are read back from the result. The remove button below calls
    // onRemoveCardClicked directly.
    val dialogData =
        SmartRechargeDialogData.createRemoveCardDialogData(
            SmartRechargeDialogData(onRemoveCardClicked)
        )

    // The header row, body text and button each use a 32 dp start inset, so all three line up on
    // the left edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // header text
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp,
                    bottom = 0.dp,
                    start = 32.dp,
                    end = 16.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // subTitleText is nullable and is force-unwrapped here. If the factory leaves it null,
            // this composition throws a NullPointerException.
            PretextHeaderComp(
                Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 24.dp
                    )
                    .align(Alignment.Bottom),
                data = PreTextHeaderData(
                    stringResource(dialogData.titleText),
                    stringResource(dialogData.subTitleText!!)
                )
            )

            // Closing only reports COLLAPSED to the caller, which owns the sheet state and must
            // apply the collapse itself.
            IconButton(
                modifier = Modifier.align(Alignment.Top),
                onClick = {
                    onCloseButtonPressed(SmartRechargeBottomDialogState.COLLAPSED)
                }
            ) {
                // contentDescription gives the icon-only button a spoken label for accessibility
                // services.
                Icon(
                    painter = painterResource(id = R.drawable.icon_close),
                    contentDescription = stringResource(R.string.remove_payment_method_x_button)
                )
            }
        }

        // remove card body text
        Text(
            modifier = Modifier
                .padding(
                    top = 0.dp,
                    bottom = 16.dp,
                    start = 32.dp,
                    end = 32.dp
                ),
            text = stringResource(dialogData.bodyText),
            style = MaterialTheme.typography.body1
        )

        // remove card button
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    end = 32.dp,
                    bottom = 24.dp
                )
                .height(56.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            shape = RoundedCornerShape(3.dp),
            border = BorderStroke(1.dp, alpha_black),
            onClick = {
                onRemoveCardClicked()
            }
        ) {
            // The label uses alpha_black to match the 1 dp border, because the button background
            // is transparent and the default content colour is not used.
            Text(
                color = alpha_black,
                text = stringResource(dialogData.firstButtonText),
                style = MaterialTheme.typography.h4
            )
        }
    }
}

/**
 * Empty lambdas let the layout render in the IDE preview, and taps there have no effect.
 */
@Preview
@Composable
fun removeCardDialogPreview() {
    // The close callback ignores the state it receives, so pressing the close icon in the preview
    // does nothing.
    RemoveCardBottomSheet(
        onRemoveCardClicked = {},
        onCloseButtonPressed = { _ -> }
    )
}
