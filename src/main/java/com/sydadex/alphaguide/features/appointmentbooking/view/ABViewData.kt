/*
 * Builds the fixed success-screen content shown after an appointment booking, pairing confirmation
 * title, congratulations subtitle, body and button string resources.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.SuccessScreenData

fun createSuccessScreenData() = SuccessScreenData(
    title = R.string.appointment_booking_confirmation_title_header,
    subTitle = R.string.generic_congratulations,
    body = R.string.appointment_booking_success_popup_body_v2,
    buttonText = R.string.generic_great,
    onButtonClicked = {

    }
)
