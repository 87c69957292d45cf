/*
 * Bundles everything a SmartPay error pop-up shows into one immutable value: resource IDs for the
 * title, pre-title, bodies and button text, plus the callback the button runs. The companion
 * object has one factory per known failure case. Each factory fixes the texts and takes only the
 * button callback from the caller. Every factory sets the type to ERROR and leaves the background
 * fade, status bar flag, back-stack name, checkbox text and icon at their defaults.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog.TYPE.ERROR

/**
 * The Int fields hold Android resource IDs, not the text itself, and nullable ones stay null when
 * a case has no such part. Because buttonAction is a lambda, the generated equals and hashCode
 * compare it by reference. So two values built by the same factory with different callbacks are
 * not equal.
 */
@StabilityInferred(parameters = 1)
data class SmartPayErrorDialogData(
    val type: PopUpAlertDialog.TYPE,
    val fadeBackground: Boolean = true,
    val lightStatusBar: Boolean? = null,
    val backStackEntryName: String? = null,
    val dialogTitle: Int,
    val dialogPreTitle: Int? = null,
    val dialogFirstBody: Int,
    val buttonAction: () -> Unit,
    val dialogSecondBody: Int? = null,
    val dialogButtonText: Int? = null,
    val checkBoxText: Int? = null,
    val icon: Int? = null,
) {
    companion object {
        /**
         * Uses the shared network-unavailable title and a try-again button label, with the given
         * action as the button callback.
         */
        fun createNoInternetErrorDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.generic_network_unavailable_title,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_nointernet_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_button_tryagain)
        }

        /**
         * Keeps the same error pre-title as the no-internet case but labels the button OK instead
         * of try-again.
         */
        fun createGeneralErrorDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.generic_something_wrong,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_generalerror_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }
        /**
         * Sets no pre-title and only a single body, so dialogPreTitle and dialogSecondBody stay
         * null.
         */
        fun createCardLockedErrorDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_main_errorpopup_cardlocked_header_title,
                dialogFirstBody = R.string.smartpay_main_errorpopup_cardlocked_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }
        /**
         * Differs from createCardLockedErrorDialog only in its title and body resources.
         */
        fun createCardExpiredErrorDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_main_errorpopup_cardexpired_header_title,
                dialogFirstBody = R.string.smartpay_main_errorpopup_cardexpired_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }
        /**
         * Splits the message into a first-line body and a second body and sets no pre-title.
         */
        fun createCannotCancelFuelingDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_transaction_warningpopup_cannotcancel_fueling_header_title,
                dialogFirstBody = R.string.smartpay_transaction_warningpopup_cannotcancel_fueling_body_firstline,
                dialogSecondBody = R.string.smartpay_transaction_warningpopup_cannotcancel_fueling_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }
        /**
         * Has the same shape as createCannotCancelFuelingDialog, with its own title and two body
         * resources for the fuel-dispensed case.
         */
        fun createCannotCancelDispensedDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_transaction_warningpopup_cannotcancel_fueldispensed_header_title,
                dialogFirstBody = R.string.smartpay_transaction_warningpopup_cannotcancel_fueldispensed_body_firstline,
                dialogSecondBody = R.string.smartpay_transaction_warningpopup_cannotcancel_fueldispensed_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }

        /**
         * Combines the error pre-title with both body parts and an OK button.
         */
        fun createOtherActiveOrderDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_transaction_errorpopup_otheractiveorder_header_title,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_otheractiveorder_body_firstline,
                dialogSecondBody = R.string.smartpay_transaction_errorpopup_otheractiveorder_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }

        /**
         * The type is still ERROR, but the pre-title uses the generic information string rather
         * than the generic error string used elsewhere.
         */
        fun createCannotCancelDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_transaction_errorpopup_cannotcancel_header_title,
                dialogPreTitle = R.string.generic_information,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_cannotcancel_body_firstline,
                dialogSecondBody = R.string.smartpay_transaction_errorpopup_cannotcancel_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }

        /**
         * Uses the faraway title and body resources, with the error pre-title and an OK button.
         */
        fun createStationNotFoundDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_transaction_errorpopup_faraway_header_title,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_faraway_body_firstline,
                dialogSecondBody = R.string.smartpay_transaction_errorpopup_faraway_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_ok)
        }
        /**
         * Shares its title, pre-title and try-again button with createTechnicalErrorStalledDialog.
         * The two differ only in dialogFirstBody.
         */
        fun createTechnicalErrorDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_error_technical_title,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_error_technical_message,
                buttonAction = action,
                dialogButtonText = R.string.generic_button_tryagain)
        }

        /**
         * Swaps the technical message body for the stalled-transaction body and keeps every other
         * field the same as createTechnicalErrorDialog.
         */
        fun createTechnicalErrorStalledDialog(action: () -> Unit) : SmartPayErrorDialogData {
            return SmartPayErrorDialogData(
                type = ERROR,
                dialogTitle = R.string.smartpay_error_technical_title,
                dialogPreTitle = R.string.generic_error,
                dialogFirstBody = R.string.smartpay_transaction_errorpopup_stalled_body,
                buttonAction = action,
                dialogButtonText = R.string.generic_button_tryagain)
        }
    }
}
