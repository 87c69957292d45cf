/*
 * Shows a Material 3 modal bottom sheet with fixed styling, and passes through the caller's sheet
 * state, dismiss callback, drag handle and window properties.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.alpha_black

/**
 * The caller holds the SheetState, so the sheet is shown, hidden and expanded from outside this
 * function.
 */
@ExperimentalMaterial3Api
@Composable
fun AlphabetBottomSheetModal(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit),
    dragHandle: @Composable (() -> Unit)? = null,
    onDismissRequest: () -> Unit,
    modalBottomSheet: SheetState,
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties()
) {
    // Only the top corners are rounded. The scrim is the theme black at 42% alpha. The drag handle
    // defaults to null, which hides it.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        sheetState = modalBottomSheet,
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        scrimColor = alpha_black.copy(.42f),
        dragHandle = dragHandle,
        properties = properties
    ) {
        // The lambda has no ColumnScope receiver, so content cannot use the sheet's column
        // modifiers.
        content.invoke()
    }
}
