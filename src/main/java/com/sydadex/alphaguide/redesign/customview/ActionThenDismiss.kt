/*
 * Runs the dialog's suspending action, if set, then dismisses it.
 */
package com.sydadex.alphaguide.redesign.customview

internal suspend fun PopUpAlertDialog.actionThenDismiss() {
    suspendingAction?.invoke()
    dismiss()
}
