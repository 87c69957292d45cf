/*
 * Wraps an AlertDialogButton labelled "demo mode", so a caller supplies only the action run on
 * click.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.common.AlertDialogButton

internal class DemoModeButton(
    private val openDemoMode: () -> Unit
) {

    @Composable
    operator fun invoke() =
        AlertDialogButton(
            text = "demo mode",
            onClick = openDemoMode
        )

}
