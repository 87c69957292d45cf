/*
 * Builds the first screen of the roadside assistance flow: a top bar with a header icon and a
 * close button, a scrolling safety notice, and a bottom button that moves on. StartScreen passes
 * onClose to TopBar and onNext to the bottom button. Content only shows string resources and gets
 * the Scaffold's inner padding, so the notice is not drawn under either bar. An analytics event is
 * sent when the screen enters composition, and the preview renders Content alone.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.processor.AnalyticsKeys

/**
 * Entry screen of the Roadside Assistance flow.
 *
 * Tracks its first view and allows the user
 * to continue to the next step.
 */
@Composable
fun StartScreen(
    onNext: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on Unit, so the event fires once per entry into composition rather than on every
    // recomposition; leaving and returning to the screen fires it again.
    LaunchedEffect(Unit) {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.RoadsideAssistance.startFirstView
        )
    }

    // The button's padding values are positional: start 32, top 16, end 32, bottom 32.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopBar(onClose) },
        bottomBar = {
            val safetyNotice = stringResource(
                R.string.roadassistance_safetynotice_button
            )

            ButtonMediumPrimary(
                title = safetyNotice,
                onClick = onNext,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        32.dp,
                        16.dp,
                        32.dp,
                        32.dp
                    )
            )
        }
    ) { innerPadding ->
        Content(
            modifier = Modifier.padding(innerPadding)
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier = Modifier
) {
    // The list state is remembered here rather than taken from the caller, so scroll position
    // lives only as long as this composable stays in composition.
    LazyColumn(
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            horizontal = 32.dp
        ),
        modifier = modifier.fillMaxSize()
    ) {
        // The safety notice: title and body (the body with a 24 sp line height).
        item {
            // The 40 dp top padding sets the gap between the top bar and the title.
            ScreenTitle(
                modifier = Modifier.padding(top = 40.dp),
                style = MaterialTheme.typography.h1,
                subtitle = stringResource(R.string.roadassistance_safetynotice_title)
            )
            // The end padding of 24 dp narrows the body text inside the list's 32 dp side padding.
            Text(
                text = stringResource(R.string.roadassistance_safetynotice_body),
                modifier = Modifier.padding(top = 16.dp, end = 24.dp),
                style = MaterialTheme.typography.h4.copy(lineHeight = 24.sp)
            )
        }
    }
}

@Composable
private fun TopBar(
    onClose: () -> Unit = {}
) {
    // statusBarsPadding comes first, so the status bar inset is added outside the positional
    // padding: start 16, top 8, end 16, with bottom left at zero.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(
                16.dp,
                8.dp,
                16.dp
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The 32 dp top padding, with Alignment.Top, places the header icon lower than the close
        // button.
        Icon(
            painter = painterResource(
                R.drawable.roadsideassistance_icon_header
            ),
            contentDescription = null,
            tint = alpha_icons_pink,
            modifier = Modifier
                .padding(
                    top = 32.dp
                )
        )
        // Arrangement.SpaceBetween pushes this button to the far end of the row.
        IconButton(
            onClick = onClose
        ) {
            Icon(
                painter = painterResource(
                    R.drawable.core_icon_close
                ),
                contentDescription = null,
                tint = alpha_icons_pink
            )
        }
    }
}

/**
 * Previewing Content alone needs no callbacks and sends no analytics event.
 */
@Preview(showBackground = true)
@Composable
private fun ContentPreview() {
    AppTheme {
        Content()
    }
}
