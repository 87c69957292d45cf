/*
 * Drops input focus, records the current error as an event, then suspends until the bottom sheet
 * is shown.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

@OptIn(ExperimentalMaterialApi::class)
suspend fun openBottomSheet(
    focusRequester: FocusRequester,
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<MileageUpdateError>
) {
    focusRequester.freeFocus()
    // Passing true forces focus to clear even if the focused element would not give it up.
    focusManager.clearFocus(true)
    addErrorEvent(currentBottomSheet.value)
    modalBottomSheetState.show()
}
