/*
 * Asks the user a yes/no question about a dent, below the shared damage-report top bar. It hands
 * each answer to a callback supplied by the navigation layer. The left "no" button calls
 * noNeedToReportAction and the right "yes" button calls continueAction. Back and close go through
 * the top bar. A preview renders the screen with callbacks that do nothing.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportDecisionScreen
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
fun DentDetailsScreen(
    backAction: () -> Unit,
    closeAction: () -> Unit,
    noNeedToReportAction: () -> Unit,
    continueAction: () -> Unit,
) {
    // Asks for light status bar icons while this screen is shown.
    TransparentStatusBar(useDarkStatusIcons = false)

    // Fills the screen so the top bar and the decision content stack vertically.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        DamageReportTopBar(
            backAction = backAction,
            closeAction = closeAction,
        )

        // UI tests that look up these fixed test tags stop matching if the tags change.
        DamageReportDecisionScreen(
            iconRes = R.drawable.ic_severe_damage_icon,
            title = stringResource(R.string.damagereportassisted_dent_title),
            description = stringResource(R.string.damagereportassisted_scratchesanddents_subtitle),
            leftButtonText = stringResource(R.string.damagereportassisted_button_no),
            leftButtonTestTag = "DAMAGE_REPORT_ASSISTED_DENT_PAGE_NO_BUTTON_TEST_TAG",
            leftButtonAction = noNeedToReportAction,
            rightButtonText = stringResource(R.string.damagereportassisted_button_yes),
            rightButtonTestTag = "DAMAGE_REPORT_ASSISTED_DENT_PAGE_YES_BUTTON_TEST_TAG",
            rightButtonAction = continueAction,
        )
    }
}

/**
 * Preview only: every callback is a no-op, so tapping does nothing.
 */
@Preview
@Composable
fun DentDetailsScreenPreview() {
    AlphabetTheme {
        DentDetailsScreen(
            backAction = { },
            closeAction = { },
            noNeedToReportAction = { },
            continueAction = { },
        )
    }
}
