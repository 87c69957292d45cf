/*
 * Lists every mileage-update error as a sealed set, so a `when` over it can be exhaustive. Cases
 * that also implement MileageUpdateBottomSheetError give the sheet its title, body, button text
 * and icon as resource ids. The remaining cases carry only their own fields or no data at all.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

sealed interface MileageUpdateError {
    /**
     * Exposes its text and button through its own properties rather than the bottom-sheet
     * interface. It reuses the loading-error body string.
     */
    object TryAgain : MileageUpdateError {
        val errorText: Int
            get() = R.string.mileageupdate_popup_error_loading_body
        val buttonText: Int
            get() = R.string.generic_button_tryagain
    }

    class InvalidInput(@StringRes val errorText: Int) : MileageUpdateError
    object ErrorTooHigh : MileageUpdateError, MileageUpdateBottomSheetError {
        override val title: Int
            get() = R.string.mileageupdate_input_bottomsheet_header_title
        override val body: Int
            get() = R.string.mileageupdate_input_bottomsheet_body
        override val buttonText: Int
            get() = R.string.mileageupdate_input_bottomsheet_button
        override val buttonIcon: Int?
            get() = null
    }
    object CantUpdateMileageOnSameDay : MileageUpdateError, MileageUpdateBottomSheetError {
        override val title: Int
            get() = R.string.mileageupdate_update_on_same_day_error_title
        override val body: Int
            get() = R.string.mileageupdate_update_on_same_day_error_body
        override val buttonText: Int
            get() = R.string.mileageupdate_update_on_same_day_error_button
        override val buttonIcon: Int?
            get() = null
    }

    /**
     * The only case that holds data for the sheet and the only one with an icon. Its buttonIcon
     * narrows the inherited Int? to a non-null Int.
     */
    class InvalidUserEmail(val urlLink: String) : MileageUpdateError, MileageUpdateBottomSheetError {
        override val title: Int
            get() = R.string.invalid_email_error_title
        override val body: Int
            get() = R.string.invalid_email_error_body
        override val buttonText: Int
            get() = R.string.invalid_email_error_button
        override val buttonIcon: Int
            get() = R.drawable.action_ico_logout_24
    }

    object CantGetLastReadValue : MileageUpdateError, MileageUpdateBottomSheetError {
        override val title: Int
            get() = R.string.mileageupdate_popup_error_title
        override val body: Int
            get() = R.string.mileageupdate_popup_error_loading_body
        override val buttonText: Int
            get() = R.string.generic_button_tryagain
        override val buttonIcon: Int?
            get() = null
    }
    /**
     * Shares its title and button text with CantGetLastReadValue and differs only in the body
     * string.
     */
    object CantSubmitReport : MileageUpdateError, MileageUpdateBottomSheetError {
        override val title: Int
            get() = R.string.mileageupdate_popup_error_title
        override val body: Int
            get() = R.string.mileageupdate_popup_error_submitting_body
        override val buttonText: Int
            get() = R.string.generic_button_tryagain
        override val buttonIcon: Int?
            get() = null
    }

    /**
     * These two carry no data, so callers can tell them apart only by their type.
     */
    object NoInternetErrorFullScreen : MileageUpdateError
    object NoInternetErrorDialog : MileageUpdateError
}
