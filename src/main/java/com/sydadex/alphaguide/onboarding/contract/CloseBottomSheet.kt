/*
 * Suspends while hiding the given modal bottom sheet with its animation.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.material.ModalBottomSheetState

internal suspend fun closeBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
