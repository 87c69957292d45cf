/*
 * Dismisses the dialog first when the button asks, then runs its action.
 */
package com.sydadex.alphaguide.redesign.customview

internal suspend fun PopUpAlertDialog.Builder.Button.runButtonAction(dialog: PopUpAlertDialog) {
    if (shouldDismiss) dialog.dismiss()
    action?.invoke()
}
