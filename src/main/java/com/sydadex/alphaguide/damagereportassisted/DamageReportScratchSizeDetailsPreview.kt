/*
 * Previews the scratch size details screen with no-op lambdas for back, close, continue-to-report
 * and more-details actions.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun DamageReportScratchSizeDetailsPreview() {
    ScratchSizeDetailsScreen(
        backAction = {},
        closeAction = {},
        continueToReportAction = {},
        needMoreScratchDetails = {}
    )
}
