/*
 * Hides the given modal bottom sheet when it is called as a suspending function.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.material.ModalBottomSheetState

private class OnboardingWelcomeScreenCloseBottomSheet(private val modalBottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        modalBottomSheetState.hide()
    }
}
