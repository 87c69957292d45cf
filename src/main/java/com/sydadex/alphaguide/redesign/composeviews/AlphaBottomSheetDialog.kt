/*
 * Renders a bottom sheet body entirely from one DialogData value: text fields are shown as given,
 * button labels and the subtitle are looked up as string resources, and the three click lambdas
 * are called only from their buttons. It holds no state of its own. The preview sets up the theme
 * but draws nothing inside it.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black

/**
 * Bottom sheet body: a title header with an optional close button, the body text
 * and, for [ButtonActions.TWO_ACTIONS], two outlined action buttons.
 */
@Composable
fun BottomSheetContent(dialogData: DialogData) {
    // The outer column pads only start and bottom, so the close button can sit near the right
    // edge. navigationBarsPadding lifts the buttons above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween together with weight(1f) on the header lets the header take all the width
        // the close button leaves. Without the weight, a long title could crowd the button out of
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // When showSubtitle is false, an empty string is passed and getSubtitleString is never
            // resolved.
            PretextHeaderComp(
                modifier = Modifier
                    .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 16.dp)
                    .weight(1f),
                data = PreTextHeaderData(
                    dialogData.titleText,
                    if (dialogData.showSubtitle) stringResource(dialogData.dialogType.getSubtitleString()) else ""
                )
            )
            // When showCloseButton is false, the icon is not composed at all, and the header's
            // weight then fills the whole row. The icon has a null contentDescription, so it
            // carries no spoken label.
            if (dialogData.showCloseButton) {
                IconButton(onClick = { dialogData.closeAction() },
                    modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
                    content = {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    })
            }
        }
        // The 32dp end padding here mirrors the outer 32dp start padding, because the outer column
        // leaves its end unpadded for the close button.
        Column(verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 32.dp, bottom = 0.dp)
        ) {
            // Body text longer than four lines is cut off at the fourth line.
            Text(
                text = dialogData.bodyText,
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
                maxLines = 4,
                style = AlphaTheme.typography.body,
            )

            // The 12dp gap is taken out before the two weighted buttons split the width. For
            // example, 300dp gives (300 − 12) / 2 = 144dp per button.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                // With NO_ACTIONS, this row stays composed but empty.
                when (dialogData.buttonActions) {
                    ButtonActions.TWO_ACTIONS -> {

                        // firstButtonText is passed to stringResource, so it must be a string
                        // resource id, not literal text.
                        OutlinedButton(
                            onClick = { dialogData.onFirstButtonClicked() },
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = Color.Transparent
                            ),
                            border = BorderStroke(width = 1.dp, color = alpha_black),
                        ) {
                            Text(
                                text = stringResource(dialogData.firstButtonText),
                                style = AlphaTheme.typography.button.copy(color = alpha_black),
                            )
                        }
                        // This button is styled the same as the first one; it differs only in its
                        // label and its callback.
                        OutlinedButton(
                            onClick = { dialogData.onSecondButtonClicked() },
                            modifier = Modifier
                                .weight(1f)
                                .height(56.dp),
                            shape = RoundedCornerShape(6.dp),
                            colors = ButtonDefaults.outlinedButtonColors(
                                backgroundColor = Color.Transparent
                            ),
                            border = BorderStroke(width = 1.dp, color = alpha_black),
                        ) {
                            Text(
                                text = stringResource(dialogData.secondButtonText),
                                style = AlphaTheme.typography.button.copy(color = alpha_black),
                            )
                        }
                    }
                    ButtonActions.NO_ACTIONS -> {

                    }
                }
            }
        }
    }
}

/**
 * The theme block is empty, so the preview shows only the background and never calls
 * BottomSheetContent.
 */
@Preview(device = "id:pixel_4_xl", showBackground = true)
@Composable
fun ErrorDialogPreview() {

    AlphabetTheme {

    }
}
