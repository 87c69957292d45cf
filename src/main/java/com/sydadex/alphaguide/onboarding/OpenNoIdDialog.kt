/*
 * Logs that the no-ID dialog was opened, then shows it as a modal bottom sheet.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.material.ModalBottomSheetState
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys

internal suspend fun openNoIdDialog(modalBottomSheetState: ModalBottomSheetState) {
    // Tracked before show() suspends, so the event is logged even if showing is cancelled.
    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.NoIdDialog.opened)
    modalBottomSheetState.show()
}
