/*
 * Passes a new checked state to the dialog checkbox's callback, if any.
 */
package com.sydadex.alphaguide.redesign.customview

internal suspend fun PopUpAlertDialog.notifyCheckBox(isChecked: Boolean) {
    checkbox?.onCheckedAction?.invoke(isChecked)
}
