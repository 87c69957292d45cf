/*
 * Renders a full-width white error panel with an optional centered title, a centered body message
 * and a fixed-size retry button that calls the caller's onRetry. Whether a title is present
 * decides both if it is drawn and which colour the body uses. A private preview renders the panel
 * with resource strings and the default button label.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_medium_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.utils.isNotNullOrEmpty

/**
 * The default for buttonText is read with stringResource, which works because a composable's
 * default argument expressions run during composition. Passing null explicitly gives an empty
 * button label.
 */
@Composable
fun AlphabetFullScreenError(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    title: String? = "",
    errorBody: String,
    buttonText: String? = stringResource(R.string.generic_button_tryagain)
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(alpha_white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This inner column fills the width and centers its children, so the outer column's Start
        // alignment has no visible effect on them.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is drawn only when this check passes. The same check below picks the body
            // colour, so the two always agree.
            if (title.isNotNullOrEmpty()) {
                Text(
                    text = title!!,
                    style = AlphaTheme.typography.h3_medium,
                    color = alpha_black,
                    textAlign = TextAlign.Center
                )
            }
            // The body is shown in grey when a title is present, otherwise in black
            Text(
                text = errorBody,
                style = AlphaTheme.typography.body,
                color = if (title.isNotNullOrEmpty()) alpha_medium_light_grey else alpha_black,
                textAlign = TextAlign.Center
            )
            // The button is fixed at 100 by 40 dp regardless of label length.
            ButtonMediumSecondary(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(100.dp)
                    .height(40.dp),
                title = buttonText ?: "",
                onClick = { onRetry() }
            )
        }
    }
}


/**
 * The preview omits buttonText, so it shows the default try-again label.
 */
@Preview(showBackground = true)
@Composable
private fun AlphabetFullScreenErrorPreview() {
    AlphabetFullScreenError(
        onRetry = {},
        errorBody = stringResource(id = R.string.missingPassengerGPSLocation),
        title = stringResource(id = R.string.generic_text_sorry)
    )
}
