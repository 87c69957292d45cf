/*
 * The factories fill in fixed string resources for the two confirm dialogs, so a caller passes
 * only the action.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * Confirm dialog shown by renderAlertDialog. action runs on the positive button; the negative
 * button only closes the dialog.
 */
data class SmartPayAlertDialogData(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val positiveButtonText: Int,
    @StringRes val negativeButtonText: Int,
    val action: () -> Unit,
) {
    /**
     * Being a data class holding a lambda, two dialogs from the same factory are equal only when
     * they hold the same action instance.
     */
    companion object {
        /**
         * Yes/No dialog; the action runs on Yes.
         */
        fun createCancelFuelDialog(action: () -> Unit): SmartPayAlertDialogData {
            return SmartPayAlertDialogData(
                title = R.string.smartpay_pump_cancel_dialog_title,
                body = R.string.smartpay_pump_cancel_dialog_body,
                positiveButtonText = R.string.generic_button_yes,
                negativeButtonText = R.string.generic_no,
                action = action)
        }

        /**
         * Delete/Cancel dialog; the action runs on Delete, Cancel just closes.
         */
        fun createRemoveCardDialog(action: () -> Unit): SmartPayAlertDialogData {
            return SmartPayAlertDialogData(
                title = R.string.smartpay_mycard_remove_dialog_title,
                body = R.string.smartpay_mycard_remove_dialog_body,
                positiveButtonText = R.string.generic_delete,
                negativeButtonText = R.string.generic_cancel,
                action = action)
        }
    }
}
