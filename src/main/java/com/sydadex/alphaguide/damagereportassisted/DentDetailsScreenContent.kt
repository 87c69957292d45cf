/*
 * Previews the dent details screen with empty lambdas for the back, close, continue and
 * no-need-to-report actions.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun DentDetailsScreenContent() {
    DentDetailsScreen(backAction = {}, closeAction = {}, continueAction = {}, noNeedToReportAction = {})
}
