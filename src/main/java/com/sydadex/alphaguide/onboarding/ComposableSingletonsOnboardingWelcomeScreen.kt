/*
 * Holds title and body lambdas for a demo-mode dialog. The text is fixed in code rather than read
 * from resources, so it stays the same whatever the device locale.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle

object ComposableSingletonsOnboardingWelcomeScreen {
    val demoModeDialogTitle: @Composable () -> Unit = {
        AlertDialogTitle("Demo Mode")
    }
    val demoModeDialogText: @Composable () -> Unit = {
        AlertDialogText("You can use the app in demo mode without signing in.")
    }
}
