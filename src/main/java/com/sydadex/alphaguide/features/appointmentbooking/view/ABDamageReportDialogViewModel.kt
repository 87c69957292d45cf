/*
 * Holds no state of its own; each method delegates directly to GetDamageReportEligibilityUseCase,
 * so the fragment queries the use case again on every call, with no caching.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import androidx.lifecycle.ViewModel
import com.sydadex.alphaguide.appointmentbooking.domain.usecase.GetDamageReportEligibilityUseCase

class ABDamageReportDialogViewModel(
    private val getDamageReportEligibilityUseCase: GetDamageReportEligibilityUseCase
) : ViewModel() {

    fun damageReportEligible(): Boolean {
        return getDamageReportEligibilityUseCase.isUserDamageReportEligibleInAppointmentBooking()
    }

    fun showDamageReportPopUp(): Boolean {
        return getDamageReportEligibilityUseCase.shouldShowDamageReportPopupOnAppointmentBooking()
    }
}
