/*
 * Shows a yes/no question about scratches below a top bar with back and close actions, in a
 * full-size column aligned to the top start. The callbacks passed in are the only thing that
 * decides what each answer does. The preview renders the screen inside AlphabetTheme with empty
 * callbacks.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportDecisionScreen
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
internal fun NumberOfScratchDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueToReportAction: () -> Unit,
    needMoreScratchDetails: () -> Unit
) {
    // Dark status icons are turned off, so the icons drawn over content behind the transparent bar
    // are not the dark variant.
    TransparentStatusBar(useDarkStatusIcons = false)
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar comes first in the column, so it sits above the decision content.
        DamageReportTopBar(
            backAction = backAction,
            closeAction = closeAction
        )

        // Left goes with the No label and right with Yes. Answering No calls
        // needMoreScratchDetails, and answering Yes calls continueToReportAction. The two test
        // tags let UI tests find each button.
        DamageReportDecisionScreen(
            iconRes = R.drawable.ic_severe_damage_icon,
            title = stringResource(R.string.damagereportassisted_scratch_steptwo_title),
            description = stringResource(R.string.damagereportassisted_scratchesanddents_subtitle),
            leftButtonAction = needMoreScratchDetails,
            rightButtonAction = continueToReportAction,
            leftButtonText = stringResource(R.string.damagereportassisted_button_no),
            rightButtonText = stringResource(R.string.damagereportassisted_button_yes),
            leftButtonTestTag = "DAMAGE_REPORT_ASSISTED_NUMBER_OF_SCRATCHES_PAGE_NO_BUTTON_TEST_TAG",
            rightButtonTestTag = "DAMAGE_REPORT_ASSISTED_NUMBER_OF_SCRATCHES_PAGE_YES_BUTTON_TEST_TAG"
        )
    }
}

@Preview
@Composable
fun NumberOfScratchDetailsScreenPreview() {
    AlphabetTheme {
        // Empty lambdas keep the preview from triggering any navigation.
        NumberOfScratchDetailsScreen(
            closeAction = {},
            backAction = {},
            needMoreScratchDetails = {},
            continueToReportAction = { }
        )
    }
}
