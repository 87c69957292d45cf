/*
 * Shows the mileage action button only while the composition-wide loading flag is off, passing it
 * the error, request state, click handler and the view data's button text.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable

import com.sydadex.alphaguide.core.compositionlocal.LocalLoading

@Composable
internal fun MileageUpdateActionButtonSection(
    viewData: MileageUpdateLastReadViewData,
    error: MileageUpdateError,
    isRequestOngoing: Boolean,
    actionButtonClick: () -> Unit,
) {
    val isLoading = LocalLoading.current
    if (!isLoading) {
        MileageActionButton(
            error,
            isRequestOngoing,
            actionButtonClick, viewData.buttonText
        )
    }
}
