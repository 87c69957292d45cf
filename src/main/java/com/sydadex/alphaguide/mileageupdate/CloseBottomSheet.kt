/*
 * Hides the given modal bottom sheet and suspends until it has finished closing.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun closeBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
) {
    modalBottomSheetState.hide()
}
