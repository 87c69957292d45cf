/*
 * Builds a full-screen decision layout for the damage report flow: an 80dp white icon, a header
 * with the description above the title, and a row of two equal-width buttons. The screen
 * composable passes its title and description into the header composable. It passes each button's
 * text, action and test tag into one ButtonMediumPrimaryOnDark call. It holds no state, and every
 * choice goes back to the caller through the two click lambdas.
 */
package com.sydadex.alphaguide.damagereportassisted.data

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.damagereportassisted.DamageReportHeader

@Composable
fun DamageReportDecisionScreen(
    @DrawableRes iconRes: Int,
    title: String,
    description: String,
    leftButtonText: String,
    leftButtonAction: () -> Unit,
    leftButtonTestTag: String = "",
    rightButtonText: String,
    rightButtonAction: () -> Unit,
    rightButtonTestTag: String = "",
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // contentDescription is null, so accessibility services treat the icon as decorative, and
        // the title and description carry the meaning.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(80.dp),
            tint = alpha_white
        )

        DamageReportHeader(
            title = title,
            subTitle = description,
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight 0.5f, so they split the row's width equally after the 20dp
            // gap. With the default empty test tag, a button still gets a testTag modifier, just
            // with an empty string.
            ButtonMediumPrimaryOnDark(
                title = leftButtonText,
                onClick = leftButtonAction,
                modifier = Modifier
                    .weight(0.5f)
                    .testTag(leftButtonTestTag),
            )

            ButtonMediumPrimaryOnDark(
                title = rightButtonText,
                onClick = rightButtonAction,
                modifier = Modifier
                    .weight(0.5f)
                    .testTag(rightButtonTestTag),
            )
        }
    }
}

/**
 * Shows subTitle first in the smaller h4 style and title beneath it in h1, both in white. The
 * emission order of the two Text calls decides which appears on top, and by default the header
 * spans the full width.
 */
@Composable
fun DamageReportHeader(
    title: String,
    subTitle: String,
    modifier: Modifier = Modifier.fillMaxWidth()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = subTitle,
            color = alpha_white,
            style = AlphaTheme.typography.h4_regular,
        )
        Text(
            text = title,
            color = alpha_white,
            style = AlphaTheme.typography.h1_regular,
        )
    }
}

@Preview(device = "id:pixel_4_xl", showBackground = true)
@Composable
fun DamageReportDecisionScreenPreview() {
    AlphabetTheme {

    }
}
