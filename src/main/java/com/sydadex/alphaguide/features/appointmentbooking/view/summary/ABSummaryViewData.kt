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
 * A field is editable only while the vehicle record left it empty, so values already supplied by
 * the network stay locked.
 */
fun createEditCarInfoData(vehicle: ABVehicleRequest): List<AlphabetTextFieldData> {
    return listOf(
        AlphabetTextFieldData(
            id = TextFieldId.LICENSE_PLATE,
            hintStringId = R.string.appointment_booking_confirmation_license_plate_no,
            value = vehicle.licensePlate,
            isEnabled = vehicle.licensePlate.isEmpty(),
            storeValueFromNetwork = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.MODEL_MAKER,
            hintStringId = R.string.appointment_booking_confirmation_model_and_maker,
            value = vehicle.model,
            isEnabled = vehicle.make.isEmpty(),
            storeValueFromNetwork = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.MILEAGE,
            hintStringId = R.string.textfieldhint_currentmileage,
            value = vehicle.mileage,
            isEnabled = vehicle.mileage.isEmpty(),
            storeValueFromNetwork = true
        )
    )
}

/**
 * Each personal field is editable only when the driver record lacks that value; the phone field is
 * always editable.
 */
fun createEditPersonalInfoData(driver: ABDriverRequest): List<AlphabetTextFieldData> {
    return listOf(
        AlphabetTextFieldData(
            id = TextFieldId.FIRSTNAME,
            hintStringId = R.string.appointment_booking_confirmation_first_name,
            value = "",
            isEnabled = driver.firstName.isEmpty(),
            storeValueFromNetwork = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.LASTNAME,
            hintStringId = R.string.appointment_booking_confirmation_last_name,
            value = "",
            isEnabled = driver.lastName.isEmpty(),
            storeValueFromNetwork = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.EMAIL,
            value = driver.email,
            hintStringId = R.string.generic_email,
            isEnabled = driver.email.isEmpty(),
            storeValueFromNetwork = true
        ),
        AlphabetTextFieldData(
            id = TextFieldId.PHONE,
            hintStringId = R.string.appointment_booking_confirmation_phone_no,
            value = "",
            isEnabled = true,
            storeValueFromNetwork = true
        )
    )
}

/**
 * The date is reformatted as a local date string before being joined with the start time into one
 * display value.
 */
fun createSummaryDetailsData(summaryData: SummaryData): ABSummaryDetailsViewData {
    return ABSummaryDetailsViewData(
        dateTime = concatenateDateAndTime(
            summaryData.date
                .toLocalDate()
                .getLocalDateString(),
            summaryData.startTime
        ),
        selectedCustomService = summaryData.optionsData.serviceOptions.joinToString {
            // joinToString separates with ", ", so two options give "A, B"; no options give an
            // empty string.
            it.description
        },
        reasonForVisit = summaryData.service,
        location = summaryData.location
    )
}
