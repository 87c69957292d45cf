/*
 * Builds the view data for the booking summary screens. Two functions turn a vehicle record and a
 * driver record into ordered lists of AlphabetTextFieldData for editable forms. A third formats
 * SummaryData into ABSummaryDetailsViewData for display. Each field gets an id, a string-resource
 * label, its starting text, an isEmpty flag computed from that same text, and a mandatory flag.
 * The functions are pure and share no state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.getLocalDateString
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABDriverRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABVehicleRequest
import com.sydadex.alphaguide.features.appointmentbooking.view.concatenateDateAndTime
import com.sydadex.alphaguide.features.appointmentbooking.view.models.SummaryData
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

/**
 * Car fields pre-filled from the vehicle record; every field is mandatory.
 */
fun createEditCarInfoData(vehicle: ABVehicleRequest): List<AlphabetTextFieldData> {
    // The order is licence plate, then model, then mileage. Each isEmpty flag is computed from the
    // same string passed as text, so the two always agree when the list is created.
    return listOf(
        AlphabetTextFieldData(
            id = TextFieldId.LICENSE_PLATE,
            labelText = R.string.appointment_booking_confirmation_license_plate_no,
            text = vehicle.licensePlate,
            isEmpty = vehicle.licensePlate.isEmpty(),
            isMandatory = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.MODEL_MAKER,
            labelText = R.string.appointment_booking_confirmation_model_and_maker,
            text = vehicle.model,
            isEmpty = vehicle.model.isEmpty(),
            isMandatory = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.MILEAGE,
            labelText = R.string.textfieldhint_currentmileage,
            text = vehicle.mileage,
            isEmpty = vehicle.mileage.isEmpty(),
            isMandatory = true
        )
    )
}

/**
 * Personal fields, all mandatory and starting empty except the e-mail from the driver record.
 */
fun createEditPersonalInfoData(driver: ABDriverRequest): List<AlphabetTextFieldData> {
    // First name, last name and phone start as empty strings, so their isEmpty is always true.
    // Only the e-mail's flag depends on the driver record, so a driver with an empty e-mail gives
    // four empty fields.
    return listOf(
        AlphabetTextFieldData(
            id = TextFieldId.FIRSTNAME,
            labelText = R.string.appointment_booking_confirmation_first_name,
            text = "",
            isEmpty = "".isEmpty(),
            isMandatory = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.LASTNAME,
            labelText = R.string.appointment_booking_confirmation_last_name,
            text = "",
            isEmpty = "".isEmpty(),
            isMandatory = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.EMAIL,
            labelText = R.string.generic_email,
            text = driver.email,
            isEmpty = driver.email.isEmpty(),
            isMandatory = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.PHONE,
            labelText = R.string.appointment_booking_confirmation_phone_no,
            text = "",
            isEmpty = "".isEmpty(),
            isMandatory = true
        )
    )
}

/**
 * Parses the stored date into a local date, formats it back to a local date string, and joins it
 * with the start time through concatenateDateAndTime. The service and location are copied
 * unchanged into serviceType and pinText.
 */
fun createSummaryDetailsData(summaryData: SummaryData): ABSummaryDetailsViewData {
    return ABSummaryDetailsViewData(
        timeText = concatenateDateAndTime(
            summaryData.date
                .toLocalDate()
                .getLocalDateString(),
            summaryData.startTime
        ),
        serviceOptionsText = summaryData.optionsData.serviceOptions.joinToString {
            // joinToString uses its default ", " separator. For example, options described as "Oil
            // change" and "Brake check" become "Oil change, Brake check", and an empty option list
            // gives an empty string.
            it.description
        },
        serviceType = summaryData.service,
        pinText = summaryData.location
    )
}
