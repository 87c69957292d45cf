/*
 * Renders a dialog action labelled with the generic cancel string.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton

internal class QRScannerCancelButton(
    private val onBack: () -> Unit,
) {
    /**
     * Invoking the instance draws the button, and each click runs onBack unchanged.
     */
    @Composable
    operator fun invoke() {
        AlertDialogButton(
            text = stringResource(id = R.string.generic_cancel),
            onClick = onBack,
        )
    }
}
