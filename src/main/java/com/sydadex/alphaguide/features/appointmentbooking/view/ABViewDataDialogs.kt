/*
 * Describes popup alert dialogs for the appointment-booking flow as resource ids plus callbacks
 * for the main button and for cancelling. The companion's factories build the generic error popup
 * and the booking-method info popup.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog

/**
 * Optional fields default to null, so each dialog sets only the extras it needs; firstBody is a
 * string resource id while secondBody is ready text.
 */
data class ABViewDataDialogs(
    val type: PopUpAlertDialog.TYPE,
    val title: Int,
    val secondTitle: Int? = null,
    val firstBody: Int,
    val secondBody: String? = null,
    val buttonText: Int? = null,
    val buttonAction: () -> Unit,
    val cancelAction: () -> Unit,
    val buttonIcon: Int? = null,
) {

    companion object {

        /**
         * The try-again string goes into the body and the cancel string onto the button;
         * secondBody carries the caller's error text, which may be null.
         */
        fun createGenericErrorPopup(
            buttonAction: () -> Unit,
            cancelAction: () -> Unit,
            errorString: String? = ""
        ): ABViewDataDialogs =
            ABViewDataDialogs(
                PopUpAlertDialog.TYPE.ERROR,
                R.string.generic_something_wrong,
                firstBody = R.string.generic_button_tryagain,
                secondBody = errorString,
                buttonText = R.string.generic_button_cancel,
                buttonAction = buttonAction,
                cancelAction = cancelAction
            )

        fun getMethodDataById(
            methodId: BookingMethodId,
            buttonAction: () -> Unit,
            cancelAction: () -> Unit
        ) =
            ABViewDataDialogs(
                type = PopUpAlertDialog.TYPE.INFO,
                title = R.string.appointment_booking_poi_dialog_bookingmethod_title,
                firstBody = R.string.appointment_booking_poi_dialog_info,
                buttonText = when (methodId) {
                    // This when has no else branch, so a new BookingMethodId value needs a case
                    // here and in the icon choice below; NATIVE gets 0 for both.
                    BookingMethodId.NATIVE -> 0
                    BookingMethodId.WEB -> R.string.appointment_booking_poi_dialog_web
                    BookingMethodId.PHONE -> R.string.appointment_booking_poi_dialog_phone
                    BookingMethodId.EMAIL -> R.string.appointment_booking_poi_dialog_email
                },
                buttonAction = { buttonAction() },
                cancelAction = { cancelAction() },
                buttonIcon = when (methodId) {
                    BookingMethodId.NATIVE -> 0
                    BookingMethodId.WEB -> R.drawable.action_ico_gotoweb
                    BookingMethodId.PHONE -> R.drawable.ic_ico_call
                    BookingMethodId.EMAIL -> R.drawable.ic_inbox
                }
            )

    }

}
