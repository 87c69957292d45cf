/*
 * Connects a Boolean flow to Compose state, so each value it emits opens or closes the dialog.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ErrorDialogCollector(private val openDialog: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        openDialog.value = value
    }
}
