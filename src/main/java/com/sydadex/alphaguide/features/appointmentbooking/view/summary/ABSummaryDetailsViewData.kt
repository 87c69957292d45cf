/*
 * Immutable view state for the booking summary details screen; every property has a default, so an
 * empty instance exists before data is loaded.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary

import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData

/**
 * With no value given, serviceType is TYRE_CHANGE rather than null.
 */
data class ABSummaryDetailsViewData(
    val editTextFields: List<AlphabetTextFieldData> = emptyList(),
    val termsInfo: TermsData = TermsData(),
    val timeText: String = "",
    val serviceOptionsText: String = "",
    val serviceType: ServiceType = ServiceType.TYRE_CHANGE,
    val pinText: String = "",
)
