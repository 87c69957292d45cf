/*
 * Describes a pop-up alert dialog's content and look through resource ids. Factory methods return
 * the set configurations used for card setup, station change and fueling. Only the type, title and
 * first body have no default. Every other field stays null or default unless a factory sets it.
 * Every factory here uses the INFO type and sets no button action, back stack name or icon.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog

data class SmartPayPopupDialogData(
        val type: PopUpAlertDialog.TYPE,
        val fadeBackground: Boolean =  true,
        val lightStatusBar: Boolean? = null,
        val backStackEntryName: String? = null,
        @StringRes val dialogTitle: Int,
        @StringRes val dialogPreTitle: Int? = null,
        @StringRes val dialogFirstBody: Int,
        val buttonAction: Unit? = null,
        @StringRes val dialogSecondBody: Int? = null,
        @StringRes val dialogButtonText: Int? = null,
        @StringRes val checkBoxText: Int? = null,
        @DrawableRes val icon: Int? = null,
) {
    companion object {
        /**
         * Key string for the before-you-fuel dialog setting. The factory below builds only the
         * content and does not read this key.
         */
        const val SHOULD_SHOW_BEFORE_YOU_FUEL_DIALOG_KEY = "shouldShowBeforeYouFuelDialog"
        /**
         * Pin code info dialog: a title plus two body lines, with no pre-title, button text or
         * checkbox, and the default faded background.
         */
        fun createPinCodeInfoDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_addcard_infopopup_pincode_header_title,
                    dialogFirstBody = R.string.smartpay_addcard_infopopup_pincode_body_firstline,
                    dialogSecondBody = R.string.smartpay_addcard_infopopup_pincode_body
            )
        }

        /**
         * Same shape as the pin code dialog, but with the card number texts.
         */
        fun createCardNrInfoDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_addcard_infopopup_cardnumber_header_title,
                    dialogFirstBody = R.string.smartpay_addcard_infopopup_cardnumber_body_firstline,
                    dialogSecondBody = R.string.smartpay_addcard_infopopup_cardnumber_body
            )
        }

        /**
         * Card connected confirmation. Unlike the info pop-ups, it leaves the background unfaded,
         * requests a light status bar, and adds a pre-title and button text. It has no second
         * body.
         */
        fun createSuccessDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    fadeBackground = false,
                    lightStatusBar = true,
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_addcard_popup_cardconnected_header_title,
                    dialogPreTitle = R.string.smartpay_addcard_popup_cardconnected_header_subtitle,
                    dialogFirstBody = R.string.smartpay_addcard_popup_cardconnected_bodytext,
                    dialogButtonText = R.string.generic_great
            )
        }

        /**
         * Matches the success dialog in background and status bar, but uses a generic information
         * pre-title, a single body and no button text.
         */
        fun createNearByStationDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    fadeBackground = false,
                    lightStatusBar = true,
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_changestation_infopopup_nearby_header_title,
                    dialogPreTitle = R.string.generic_information,
                    dialogFirstBody = R.string.smartpay_changestation_infopopup_nearby_body
            )
        }

        /**
         * Pump number info, using the same title and two-line body layout as the other info
         * pop-ups.
         */
        fun createPumpInfoDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_main_infopopup_pumpnumber_header_title,
                    dialogFirstBody = R.string.smartpay_main_infopopup_pumpnumber_body_firstline,
                    dialogSecondBody = R.string.smartpay_main_infopopup_pumpnumber_body
            )
        }

        /**
         * Mileage info, using the same two-line layout.
         */
        fun createMileageInfoDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_main_infopopup_mileage_header_title,
                    dialogFirstBody = R.string.smartpay_main_infopopup_mileage_body_firstline,
                    dialogSecondBody = R.string.smartpay_main_infopopup_mileage_body
            )
        }

        /**
         * The only factory that sets checkBoxText. It adds a don't-show-again checkbox next to its
         * own button text, on top of a pre-title and two body lines.
         */
        fun createBeforeYouFuelDialog(): SmartPayPopupDialogData {
            return SmartPayPopupDialogData(
                    type = PopUpAlertDialog.TYPE.INFO,
                    dialogTitle = R.string.smartpay_popup_instructions_header_title,
                    dialogPreTitle = R.string.smartpay_popup_instructions_header_subtitle,
                    dialogFirstBody = R.string.smartpay_popup_instructions_body_firstline,
                    dialogSecondBody = R.string.smartpay_popup_instructions_body,
                    dialogButtonText = R.string.smartpay_popup_instructions_button,
                    checkBoxText = R.string.smartpay_popup_instructions_dontshowagain
            )
        }
    }
}
