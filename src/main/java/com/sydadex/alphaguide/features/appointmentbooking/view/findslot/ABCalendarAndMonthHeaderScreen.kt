/*
 * Draws a centred calendar header with a left arrow, the given month-and-year text and a right
 * arrow, each arrow in the app's blue. The header keeps no state of its own: the caller supplies
 * the text and decides what each arrow tap does.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue

/**
 * The caller must change the month itself inside the callbacks and pass the new text back in,
 * since nothing here updates the label.
 */
@Composable
fun CalendarMonthHeaderScreen(
    onPreviousClicked: () -> Unit,
    onNextClicked: () -> Unit,
    monthAndYear: String
) {

    // The row aligns children to the top, so the 32 dp icons sit flush at the top.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_action_arrow_left),
            contentDescription = "Arrow left",
            modifier = Modifier
                .size(32.dp)
                .clickable(onClick = onPreviousClicked),
            tint = alpha_blue
        )

        Text(
            text = monthAndYear,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = AlphaTheme.typography.h4_regular
        )

        Icon(
            painter = painterResource(R.drawable.ic_action_arrow_right),
            contentDescription = "Arrow right",
            modifier = Modifier
                .size(32.dp)
                .clickable(onClick = onNextClicked),
            tint = alpha_blue
        )
    }
}

@Composable
@Preview
fun CalendarScreenPreview() {
    // Passes no-op callbacks and fixed text, so tapping the arrows in the preview does nothing.
    CalendarMonthHeaderScreen(
        onPreviousClicked = { },
        onNextClicked = { },
        monthAndYear = "August 2022"
    )
}
