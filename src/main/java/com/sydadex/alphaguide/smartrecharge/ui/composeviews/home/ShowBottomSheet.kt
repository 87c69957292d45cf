/*
 * Suspends until the given modal bottom sheet is shown, keeping the experimental Material opt-in
 * in this one place.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showBottomSheet(
    bottomSheetScaffoldState: ModalBottomSheetState
) {
    bottomSheetScaffoldState.show()
}
