/*
 * Lays out a bottom-sheet panel from a header row (title, subtitle and a close icon), a body text
 * and one outlined full-width button. All four texts are string resource ids taken from the object
 * that SmartRechargeDialogData.createRemoveCardDialogData returns. The caller owns both actions:
 * the button calls onRemoveCardClicked, and the close icon reports COLLAPSED through
 * onCloseButtonPressed, leaving the hiding of the sheet to the caller. A preview renders the panel
 * with no-op callbacks.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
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
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeDialogData

@Composable
fun RemoveCardBottomSheet(onRemoveCardClicked: () -> Unit, onCloseButtonPressed: (SmartRechargeBottomDialogState) -> Unit) {
    // Only onFirstButtonClicked is set on the seed object; the factory's result supplies the
    // titleText, subTitleText, bodyText and firstButtonText ids read below. The button further
    // down calls onRemoveCardClicked directly rather than reading the callback back from data.
    val data = SmartRechargeDialogData.createRemoveCardDialogData(SmartRechargeDialogData(
        onFirstButtonClicked = onRemoveCardClicked
    ))

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp, top = 16.dp, end = 16.dp
                ), horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Start padding is 32dp so the header lines up with the 32dp start padding of the body
            // text and the button; the end padding of 16dp leaves room for the close icon.
            PretextHeaderComp(
                data = PreTextHeaderData(
                    stringResource(id = data.titleText),
                    stringResource(id = data.subTitleText!!)
                ),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
                    .align(alignment = Alignment.Bottom))

            IconButton(onClick = { onCloseButtonPressed(SmartRechargeBottomDialogState.COLLAPSED) }, modifier = Modifier.align(alignment = Alignment.Top)) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_black),
                    contentDescription = null
                )
            }
        }

        Text(
            text = stringResource(id = data.bodyText),
            modifier = Modifier.padding(
                start = 32.dp, end = 32.dp, bottom = 16.dp
            ),
            style = MaterialTheme.typography.body1
        )

        // The 24dp bottom padding and the fixed 56dp height give the sheet its lower margin and
        // the button's tap target.
        OutlinedButton(
            onClick = onRemoveCardClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp, end = 32.dp, bottom = 24.dp
                )
                .height(56.dp),
            border = BorderStroke(1.dp, alpha_black),
            shape = RoundedCornerShape(3.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            )
        ) {

            Text(
                text = stringResource(id = data.firstButtonText),
                color = alpha_black,
                style = MaterialTheme.typography.h4
            )
        }
    }
}

@Composable
@Preview
fun removeCardDialogPreview() {
    // Both lambdas do nothing; the second one ignores the state it receives.
    RemoveCardBottomSheet({}, {})
}
