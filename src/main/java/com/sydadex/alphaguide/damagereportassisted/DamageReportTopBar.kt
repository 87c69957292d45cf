/*
 * Renders the damage report toolbar as an AlphaTopAppBar in one of two styles chosen by
 * isAssisted. Each style has a close item wired to closeAction and an optional back button wired
 * to backAction, and the composable keeps no state of its own.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem

/**
 * A caller-supplied modifier replaces the default entirely, so full width and status bar padding
 * are lost unless repeated; default padding is 16 dp at the sides, 8 dp on top, none below.
 */
@Composable
fun DamageReportTopBar(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding(),
    backAction: () -> Unit,
    closeAction: () -> Unit,
    values: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
    isAssisted: Boolean = true,
    showBackButton: Boolean = true,
) {
    if (isAssisted) {
        // navigationAction stays backAction even when showBackButton is false and the icon slot is
        // empty.
        AlphaTopAppBar(
            modifier = modifier,
            contentPadding = values,
            navigationAction = backAction,
            navigationIcon = if (showBackButton) {
                { BackNavigationButton(action = backAction) }
            } else {
                {}
            },
            actions = {
                CommonToolbarActionItem(
                    modifier =
                    Modifier.testTag("DAMAGE_REPORT_ASSISTED_ALPHA_TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG"),
                    icon = R.drawable.ic_ico_close,
                    action = closeAction
                )
            })
    } else {
        // Transparent background with white-tinted icons; navigationAction is a no-op, so back
        // works only through the button, and the close button's test tag differs from the assisted
        // one.
        AlphaTopAppBar(
            modifier = modifier,
            backgroundColor = Color.Transparent,
            contentPadding = values,
            navigationAction = {},
            navigationIcon = if (showBackButton) {
                { BackNavigationButton(action = backAction, tint = alpha_white) }
            } else {
                {}
            },
            actions = {
                CommonToolbarActionItem(
                    modifier =
                    Modifier.testTag("DAMAGE_REPORT_ASSISTED_TOP_APP_BAR_CLOSE_BUTTON_TEST_TAG"),
                    icon = R.drawable.ic_ico_close,
                    tint = alpha_white,
                    action = closeAction
                )
            }
        )
    }
}
