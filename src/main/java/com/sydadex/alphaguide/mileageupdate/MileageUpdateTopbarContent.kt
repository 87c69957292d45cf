package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable

@Composable
internal fun MileageUpdateTopbarContent(
    viewData: MileageUpdateLastReadViewData,
    backAction: () -> Unit,
    cancelInputAction: () -> Unit
) {
    // Input mode follows viewData.isInEditMode() on every recomposition.
    MileageUpdateLastReadTopbar(
        isInputModeActive = viewData.isInEditMode(),
        onBackButtonClick = backAction,
        onCancelInputClick = cancelInputAction
    )
}
