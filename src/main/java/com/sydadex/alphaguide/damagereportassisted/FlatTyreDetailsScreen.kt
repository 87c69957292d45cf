/*
 * Shows the flat tyre question page of the assisted damage report: the shared top bar sits above a
 * yes/no decision view inside a full-screen column. The screen keeps no state and only passes on
 * the four callbacks it receives. Close and back go to the top bar, and the two answers go to the
 * decision buttons, so the caller decides where each answer leads.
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
fun FlatTyreDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueReportAction: () -> Unit,
    noNeedToReportAction: () -> Unit,
) {
    // Asks for light rather than dark status bar icons while this screen is composed.
    TransparentStatusBar(useDarkStatusIcons = false)

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DamageReportTopBar(
            closeAction = closeAction,
            backAction = backAction
        )

        // The left "No" button calls noNeedToReportAction and the right "Yes" button calls
        // continueReportAction; UI tests find each button by its test tag string.
        DamageReportDecisionScreen(
            iconRes = R.drawable.ic_tyre_flat,
            title = stringResource(id = R.string.damagereportassisted_flattyre_title),
            description = stringResource(id = R.string.damagereportassisted_flattyre_subtitle),
            leftButtonText = stringResource(id = R.string.damagereportassisted_button_no),
            leftButtonTestTag = "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_NO_BUTTON_TEST_TAG",
            leftButtonAction = noNeedToReportAction,
            rightButtonText = stringResource(id = R.string.damagereportassisted_button_yes),
            rightButtonTestTag = "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_YES_BUTTON_TEST_TAG",
            rightButtonAction = continueReportAction
        )
    }
}

@Composable
@Preview
fun FlatTyreDetailsScreenPreview() {
    // With empty callbacks, the preview can render inside the app theme without any navigation set
    // up.
    AlphabetTheme {
        FlatTyreDetailsScreen(
            closeAction = {},
            backAction = {},
            continueReportAction = {},
            noNeedToReportAction = {}
        )
    }
}
