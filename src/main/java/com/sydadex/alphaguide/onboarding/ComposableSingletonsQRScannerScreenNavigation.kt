/*
 * Provides the title and message lambdas for a QR scanner dialog, taken from the qrconnect
 * precondition string resources each time they compose. Also holds a spacer lambda.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle

object ComposableSingletonsQRScannerScreenNavigation {
    val invalidCodeDialogTitle: @Composable () -> Unit = {
        AlertDialogTitle(stringResource(R.string.qrconnect_precondition_failed_title))

    }
    val invalidCodeDialogText: @Composable () -> Unit = {
        AlertDialogText(stringResource(R.string.qrconnect_failed_precondition_invalidcodeformat_message))

    }
    /**
     * Like the other emptySpacer lambdas, a fixed 1 dp square spacer that reserves near-zero
     * space.
     */
    val emptySpacer: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(1.dp))
    }
}
