/*
 * Builds a yes/no question screen in the damage report flow; it only lays out content and hands
 * every user choice to one of four callbacks the caller supplies. Back and close go to the top
 * bar, and the two answer buttons pick the next step, so all navigation lives with the caller.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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

/**
 * This screen is dedicated to answering the user question for the size of scratches and dents.
 */
@Composable
fun ScratchSizeDetailsScreen(
    closeAction: () -> Unit,
    backAction : () -> Unit,
    continueToReportAction : () -> Unit,
    needMoreScratchDetails: () -> Unit
) {
    // Asks for light status bar icons, so they stay visible over the dark content this screen
    // draws behind a transparent bar.
    TransparentStatusBar(useDarkStatusIcons = false)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the back and close callbacks reach the top bar; the other two are used solely by
        // the answer buttons below.
        DamageReportTopBar(backAction = backAction, closeAction = closeAction)
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null content description leaves the icon out of accessibility services, so it is
            // treated as decoration.
            Icon(painter = painterResource(R.drawable.ic_severe_damage_icon), contentDescription = null, modifier = Modifier.size(80.dp), tint = alpha_white)
            Spacer(modifier = Modifier.size(48.dp))
            DamageReportHeader(
                title = stringResource(R.string.damagereportassisted_scratch_stepone_title),
                subTitle = stringResource(id = R.string.damagereportassisted_scratchesanddents_subtitle)
            )
            Spacer(modifier = Modifier.size(48.dp))
            // With a weight of 0.5 on each button, the two share the row's width equally after the
            // 20 dp gap is taken out.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Answering "no" does not continue the report; it calls needMoreScratchDetails so
                // the caller can ask further questions.
                ButtonMediumPrimaryOnDark(
                    title = stringResource(id = R.string.damagereportassisted_button_no),
                    onClick = needMoreScratchDetails,
                    modifier = Modifier
                            .weight(0.5f)
                            .testTag("DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_NO_BUTTON_TEST_TAG")
                )
                // The test tags on both buttons let UI tests find each answer without relying on
                // translated button text.
                ButtonMediumPrimaryOnDark(
                    title = stringResource(id = R.string.damagereportassisted_button_yes),
                    onClick = continueToReportAction,
                    modifier = Modifier
                            .weight(0.5f)
                            .testTag("DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_YES_BUTTON_TEST_TAG")
                )
            }
        }
    }
}


// Previews

@Composable
@Preview
fun ScratchSizeDetailsScreenPreview() {
    AlphabetTheme {
        // Four no-op lambdas fill the callbacks, so tapping in the preview does nothing.
        ScratchSizeDetailsScreen({}, {}, {}, {})
    }

}
