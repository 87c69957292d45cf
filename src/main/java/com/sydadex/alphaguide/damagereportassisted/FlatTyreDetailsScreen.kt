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

/**
 * Decision page for a flat tyre. The caller supplies every navigation step through the four
 * callbacks.
 */
@Composable
fun FlatTyreDetailsScreen(
    closeAction: () -> Unit,
    backAction: () -> Unit,
    continueReportAction: () -> Unit,
    noNeedToReportAction: () -> Unit,
) {
    // Sets the status bar to light icons while this page is shown.
    TransparentStatusBar(useDarkIcons = false)

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // showCloseButton is false, yet closeAction is still passed through.
        DamageReportTopBar(
            showCloseButton = false,
            onCloseClicked = closeAction,
            onBackClicked = backAction
        )

        // "No" calls noNeedToReportAction and "Yes" calls continueReportAction. UI tests find the
        // buttons by these test tags, so renaming the tags breaks those tests.
        DamageReportDecisionScreen(
            imageRes = R.drawable.ic_tyre_flat,
            titleString = stringResource(id = R.string.damagereportassisted_flattyre_title),
            bodyString = stringResource(id = R.string.damagereportassisted_flattyre_subtitle),
            leftButtonString = stringResource(id = R.string.damagereportassisted_button_no),
            leftButtonTestTag = "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_NO_BUTTON_TEST_TAG",
            leftButtonAction = noNeedToReportAction,
            rightButtonString = stringResource(id = R.string.damagereportassisted_button_yes),
            rightButtonTestTag = "DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_YES_BUTTON_TEST_TAG",
            rightButtonAction = continueReportAction
        )
    }
}

/**
 * Uses no-op callbacks. AlphabetTheme makes the preview use the app's colours and type.
 */
@Composable
@Preview
fun FlatTyreDetailsScreenPreview() {
    AlphabetTheme {
        FlatTyreDetailsScreen(
            closeAction = {},
            backAction = {},
            continueReportAction = {},
            noNeedToReportAction = {}
        )
    }
}
