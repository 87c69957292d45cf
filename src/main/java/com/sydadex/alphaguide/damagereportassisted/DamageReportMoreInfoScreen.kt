/*
 * Shows a full-screen gradient page whose only controls are a top bar with back and close, and a
 * bottom continue button. The caller passes in three callbacks, and the screen holds no state of
 * its own. Every tap goes straight to the caller's lambda.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.sydadex.alphaguide.R

@Composable
internal fun DamageReportMoreInfoScreen(
    backAction: () -> Unit,
    closeAction: () -> Unit,
    continueAction: () -> Unit,
) {
    // This asks for light status-bar icons, to match the darkGradiantColors gradient drawn behind
    // them. The call sits outside the theme block.
    TransparentStatusBar(useDarkStatusIcons = false)
    // AlphaTheme.colors is read inside this block, so the gradient colours come from whichever
    // theme this true flag selects.
    AlphabetTheme(true) {
        // The Box paints the gradient across the whole screen and holds the scaffold on top of it.
        Box(
            modifier = Modifier
                .background(brush = Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors))
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The scaffold's background is Color.Transparent so the Box gradient shows through.
            // The callbacks are handed on unchanged to the top bar and the button.
            AlphabetScaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        DamageReportTopBar(
                            closeAction = closeAction,
                            backAction = backAction,
                        )
                    },
                    bottomBar = {
                        ButtonMediumPrimaryOnDark(
                            title = stringResource(R.string.damagereportassisted_moreinfo_button_continue),
                            onClick = continueAction,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    },
                    backgroundColor = Color.Transparent,
                    contentPadding = PaddingValues(horizontal = 32.dp),
                    contentArrangement = Arrangement.spacedBy(40.dp),
                    content = { },
                )
        }
    }
}

@Preview(showBackground = true, device = Devices.PIXEL_4, apiLevel = 33)
@Composable
fun DamageReportMoreInfoContentPreview() {
    // This passes the same true flag the screen uses, so the preview gets the same theme variant.
    AlphabetTheme(true) {
    }
}
