/*
 * Renders a full-screen yes/no step of the assisted damage report, along with a preview of it. The
 * screen keeps no state of its own: every user choice goes straight out through the four
 * callbacks, so the caller decides all navigation. From top to bottom, the layout is a top bar,
 * then a padded column holding an icon, a header and a two-button row.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
fun NumberOfBodyPartsDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueToReportAction: () -> Unit,
    needMoreScratchDetails: () -> Unit,
) {

    // Light status-bar icons are requested, so the content beneath is meant to be dark, which
    // matches the on-dark button variant used below.
    TransparentStatusBar(useDarkStatusIcons = false)

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Kept outside the inner column so the 32 dp padding does not inset the top bar.
        DamageReportTopBar(
            backAction = backAction,
            closeAction = closeAction,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painterResource(R.drawable.ic_severe_damage_icon),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = alpha_white
            )
            Spacer(modifier = Modifier.size(48.dp))
            DamageReportHeader(
                stringResource(R.string.damagereportassisted_scratch_stepthree_title),
                stringResource(R.string.damagereportassisted_scratchesanddents_subtitle)
            )
            Spacer(modifier = Modifier.size(48.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each button has weight 0.5f, so the two split the row's width equally after the
                // 20 dp gap. "No" calls needMoreScratchDetails and "Yes" calls
                // continueToReportAction.
                ButtonMediumPrimaryOnDark(
                    title = stringResource(R.string.damagereportassisted_button_no),
                    onClick = needMoreScratchDetails,
                    modifier = Modifier
                        .weight(0.5f)
                        .testTag("DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_NO_BUTTON_TEST_TAG")
                )
                ButtonMediumPrimaryOnDark(
                    title = stringResource(R.string.damagereportassisted_button_yes),
                    onClick = continueToReportAction,
                    modifier = Modifier
                        .weight(0.5f)
                        .testTag("DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_YES_BUTTON_TEST_TAG")
                )
            }
        }
    }
}

@Composable
@Preview
fun NumberOfBodyPartsDetailsScreenPreview() {
    // Wrapped in the theme so the preview picks up theme values, and the empty lambdas make every
    // button a no-op.
    AlphabetTheme {
        NumberOfBodyPartsDetailsScreen(
            closeAction = {},
            backAction = {},
            continueToReportAction = {},
            needMoreScratchDetails = {},
        )
    }
}
