/*
 * Builds the mileage update top bar from view data and passes the back and cancel-input handlers
 * through unchanged for the bar to invoke.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable

@Composable
internal fun MileageUpdateTopbarContent(
    viewData: MileageUpdateLastReadViewData,
    backAction: () -> Unit,
    cancelInputAction: () -> Unit
) {
    // Input mode follows viewData.isInEditMode on every recomposition.
    MileageUpdateLastReadTopbar(
        isInEditMode = viewData.isInEditMode,
        backAction = backAction,
        cancelInputAction = cancelInputAction
    )
}
