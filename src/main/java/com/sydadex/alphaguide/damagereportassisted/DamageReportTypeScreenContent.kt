package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Passes an empty list, so the preview shows the screen with no type entries.
 */
@Preview
@Composable
fun DamageReportTypeScreenContent() {
    DamageReportTypeContent(
        list = listOf(),
        navigationAction = {},
        backAction = {},
        closeAction = {},
        skipAction = {}
    )
}
