/*
 * Renders an always-enabled dialog action labelled with the generic retry string.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton

internal class QRScannerRetryButton(
    private val onDialogCanceled: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // A click invokes the callback passed in as onDialogCanceled, with no other step in
        // between.
        AlertDialogButton(
            text = stringResource(id = R.string.generic_retry),
            onClick = onDialogCanceled,
            enabled = true,
        )
    }
}
