/*
 * Shows the glass damage question page of the assisted damage report, built the same way as the
 * flat tyre page: the shared top bar sits above a yes/no decision view inside a full-screen
 * column. It keeps no state and only passes on its callbacks. What each answer does is therefore
 * set entirely by whoever supplies them.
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
fun GlassDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueReportAction: () -> Unit,
    noNeedToReportAction: () -> Unit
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

        // Here the left "No" button calls continueReportAction and the right "Yes" button calls
        // noNeedToReportAction, the opposite pairing to the flat tyre page, so swapping them
        // changes which answer continues the report.
        DamageReportDecisionScreen(
            iconRes = R.drawable.ic_windshield_large,
            title = stringResource(id = R.string.damagereportassisted_glass_title),
            description = stringResource(id = R.string.damagereportassisted_glass_subtitle),
            leftButtonText = stringResource(id = R.string.damagereportassisted_button_no),
            leftButtonAction = continueReportAction,
            leftButtonTestTag = "DAMAGE_REPORT_ASSISTED_GLASS_PAGE_NO_BUTTON_TEST_TAG",
            rightButtonAction = noNeedToReportAction,
            rightButtonText = stringResource(id = R.string.damagereportassisted_button_yes),
            rightButtonTestTag = "DAMAGE_REPORT_ASSISTED_GLASS_PAGE_YES_BUTTON_TEST_TAG"
        )
    }
}

@Composable
@Preview
fun GlassDetailsScreenPreview() {
    // With empty callbacks, the preview can render inside the app theme without any navigation set
    // up.
    AlphabetTheme {
        GlassDetailsScreen(
            closeAction = {},
            backAction = {},
            continueReportAction = {},
            noNeedToReportAction = {}
        )
    }
}
