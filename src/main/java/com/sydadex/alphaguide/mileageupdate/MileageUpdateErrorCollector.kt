/*
 * Each emitted value triggers a check of which error sheet is showing; the value itself is
 * ignored. The cannot-get-last-read and invalid-email sheets run the cancel callback, and the
 * too-high and cannot-submit sheets reopen the keyboard.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class MileageUpdateErrorCollector<T>(
    private val onErrorDialogCancel: () -> Unit,
    private val openKeyboard: () -> Unit,
    private val currentBottomSheet: MutableState<MileageUpdateError?>

) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (currentBottomSheet.value == MileageUpdateError.CantGetLastReadValue || currentBottomSheet.value is MileageUpdateError.InvalidUserEmail) {
            onErrorDialogCancel()
        }
        if (currentBottomSheet.value == MileageUpdateError.ErrorTooHigh || currentBottomSheet.value == MileageUpdateError.CantSubmitReport) {
            openKeyboard()
        }
    }

}
