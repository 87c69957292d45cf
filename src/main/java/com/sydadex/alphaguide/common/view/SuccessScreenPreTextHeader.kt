package com.sydadex.alphaguide.common.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

/**
 * Composable function to display a header for the success screen with optional additional content.
 *
 * @param preHeader The optional text to be displayed before the header.
 * @param header The main header text to be displayed.
 * @param subTitle The subtitle text to be displayed under the main header.
 * @param content Optional additional content to be displayed below the subtitle.
 */
@Composable
fun SuccessScreenPreTextHeader(
    preHeader: String? = "",
    header: String,
    subTitle: String,
    content: (@Composable ColumnScope.() -> Unit)? = {}
) {
    // The 24dp gap falls only between the title block and the subtitle block. The pre-header and
    // header get no gap between them.
    Column(verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start) {
        // Arrangement.Top with no spacing keeps the pre-header directly above the header as one
        // title.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Optional pre-header text
            if (preHeader?.isNotEmpty() == true) {
                // A null and an empty preHeader both skip this Text, so the default "" shows only
                // the header. A string of spaces is not empty and is still drawn.
                Text(
                    text = preHeader,
                    color = AlphaTheme.colors.onBackground,
                    style = AlphaTheme.typography.h4_regular
                )
            }

            // Main header text
            Text(
                text = header,
                color = AlphaTheme.colors.onBackground,
                style = AlphaTheme.typography.h0_regular
            )
        }

        // The content lambda runs in this column's scope, so its children also get the 20dp
        // spacing below the subtitle. A null content adds nothing.
        Column(verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.Start) {
            // Subtitle text
            PreTextHeaderSubTitleText(subTitle)

            // Content slot
            content?.invoke(this)
        }
    }
}

/**
 * Composable function to display the subtitle text.
 *
 * @param subTitle The subtitle text to be displayed.
 */
@Composable
fun PreTextHeaderSubTitleText(subTitle: String) {
    Text(
        text = subTitle,
        color = AlphaTheme.colors.onBackground,
        style = AlphaTheme.typography.body
    )
}

/**
 * Preview function for SuccessScreenPreTextHeader in light theme.
 */
@Preview(apiLevel = 33, backgroundColor = 0xFFFFFFFF, device = "id:pixel_4", showBackground = true)
@Composable
fun SuccessScreenPreTextHeaderPreview() {
    AlphabetTheme {
        // An empty preHeader shows the header-only layout.
        SuccessScreenPreTextHeader(
            preHeader = "",
            header = "Pre Header",
            subTitle = "Bitcoin was created by an unknown person going by the pseudonym of â€˜Satoshi Nakamoto'"
        ) {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.ok), onClick = {}, modifier = Modifier
            )
        }
    }
}

/**
 * Preview function for SuccessScreenPreTextHeader in dark theme.
 */
@Preview(apiLevel = 33, backgroundColor = 0xFF000000, device = "id:pixel_4", showBackground = true)
@Composable
fun SuccessScreenPreTextHeaderPreviewDark() {
    AlphabetTheme(true) {
        // This preview also passes an empty preHeader, so it shows the header-only layout.
        SuccessScreenPreTextHeader(
            preHeader = "",
            header = "Welkome to the",
            subTitle = "Bitcoin was created by an unknown person going by the pseudonym of â€˜Satoshi Nakamotoâ€™"
        ) {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.ok), onClick = {}, modifier = Modifier
            )
        }
    }
}
