/*
 * Builds a Compose safety-check screen that shows a title, two icon-and-text warning rows, and two
 * action buttons. It keeps no state of its own. The caller passes three callbacks, and the screen
 * wires each one straight to a control: close goes to the top bar, continue goes to
 * damageReportAction, and the secondary button goes to roadAssistanceAction.
 * SafetyCheckRowInfoItem draws each warning row, and the preview renders the screen inside the app
 * theme.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
internal fun DamageReportSafetyCheck(
    closeAction: () -> Unit,
    roadAssistanceAction: () -> Unit,
    damageReportAction: () -> Unit,
) {
    // Asks for dark status-bar icons so they stay visible against the white background set on the
    // scaffold below.
    TransparentStatusBar(useDarkStatusIcons = true)

    // Modifier order matters here: background comes before the system-bar paddings, so white fills
    // the area behind the status and navigation bars while the content is pushed clear of them. In
    // the top bar, backAction is an empty lambda and showBackButton is false, so closeAction is
    // the only callback wired there. The bottom-bar buttons carry test tags so UI tests can find
    // them.
    AlphabetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(alpha_white)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(32.dp),
        topBar = {
            DamageReportTopBar(
                backAction = { },
                closeAction = closeAction,
                showBackButton = false,
            )
        },
        bottomBar = {
            val primaryText = stringResource(R.string.damagereportassisted_safetycheck_continue_button)
            ButtonMediumPrimary(
                title = primaryText,
                onClick = damageReportAction,
                modifier = Modifier.testTag("DAMAGE_REPORT_ASSISTED_SAFETY_CHECK_PAGE_CONTINUE_BUTTON_TEST_TAG"),
            )

            val secondaryText = stringResource(R.string.damagereportassisted_safetycheck_roadsideassistance_button)
            ButtonMediumSecondary(
                title = secondaryText,
                onClick = roadAssistanceAction,
                modifier = Modifier.testTag("DAMAGE_REPORT_ASSISTED_SAFETY_CHECK_PAGE_ROADSIDE_ASSISTANCE_BUTTON_TEST_TAG"),
            )
        },
    ) {
        // Stacks the title and both warning rows with 32dp gaps between them, inside the 32dp
        // horizontal content padding set on the scaffold.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            Text(
                text = stringResource(R.string.damagereportassisted_safetycheck_title_text),
                style = AlphaTheme.typography.h2_medium,
            )

            // The first row pairs the danger outline icon with its title and body strings, which
            // are resolved from resources here.
            SafetyCheckRowInfoItem(
                icon = R.drawable.alphicon_danger_outline,
                title = stringResource(R.string.damagereportassisted_safetycheck_danger_title),
                description = stringResource(R.string.damagereportassisted_safetycheck_danger_text),
            )

            // The second row uses the shields icon and the safety strings, and follows the same
            // layout as the first.
            SafetyCheckRowInfoItem(
                icon = R.drawable.alphicon_shields,
                title = stringResource(R.string.damagereportassisted_safetycheck_safety_title),
                description = stringResource(R.string.damagereportassisted_safetycheck_safety_text),
            )
        }
    }
}

/**
 * Lays out one warning row with the icon on the left and a title over its description on the
 * right, all aligned to the top. The function is public, so other screens can reuse it with any
 * drawable and strings.
 */
@Composable
fun SafetyCheckRowInfoItem(
    @DrawableRes icon: Int,
    title: String,
    description: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is drawn at 24dp with 4dp padding on each side, which takes up 32dp in total,
        // followed by the row's 16dp gap before the text. A null contentDescription marks the icon
        // as decorative, so accessibility services read only the two texts.
        Icon(
            modifier = Modifier
                .padding(4.dp)
                .size(24.dp),
            painter = painterResource(icon),
            contentDescription = null,
            tint = AlphaTheme.colors.primary,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = AlphaTheme.typography.h3_medium,
            )
            Text(
                text = description,
                style = AlphaTheme.typography.body,
            )
        }
    }
}

/**
 * Renders the screen on a Nexus 5 frame with a background and no-op callbacks, so the preview
 * shows layout only.
 */
@Preview(device = Devices.NEXUS_5, showBackground = true)
@Composable
fun DamageReportSafetyCheckPreview() {
    AlphabetTheme {
        DamageReportSafetyCheck(
            closeAction = { },
            roadAssistanceAction = { },
            damageReportAction = { },
        )
    }
}
