/*
 * Shows the booking flow's personal-info editing step. It renders an editable form inside the
 * summary scaffold, sends each text change to ABSummaryViewModel, and reads back the field data
 * the view model exposes as a flow. The button proceeds only when the view model reports the form
 * valid, after logging the confirm event and copying the edits into the summary data. The
 * scaffold's loading state and button availability come from bookingViewState, and back navigation
 * logs its own event before delegating.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryViewModel
import com.sydadex.alphaguide.processor.AnalyticsKeys

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ABEditPersonalInfoScreen(
    viewModel: ABSummaryViewModel,
    onProceed: () -> Unit,
    onBack: () -> Unit,
    bookingViewState: ViewStateBookingStatus,
) {

    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.yourInfoViewOpened)
    // Collected with lifecycle awareness, so updates pause while the host lifecycle is below
    // STARTED, and each new field list triggers recomposition.
    val editTextFields by viewModel.editPersonalInfoViewData.collectAsStateWithLifecycle()

    // Starts hidden, and combining skipHalfExpanded with rejecting HalfExpanded in
    // confirmValueChange keeps the sheet moving only between Hidden and Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Kept with rememberSaveable so it survives configuration changes; the form writes its
    // confirm-button flag here.
    val enableButton = rememberSaveable { mutableStateOf(false) }

    ABSummaryScaffold(title = stringResource(id = R.string.appointment_booking_confirmation_header_title),
        bookingViewState = bookingViewState,
        buttonTitle = stringResource(id = R.string.appointment_booking_summaryscreen_button_verify),
        enableButton = !bookingViewState.loading,
        isLoading = bookingViewState.loading,
        sheetState = modalSheetState,
        clearErrorState = remember(viewModel) { viewModel::clearErrorState },
        onButtonClicked = remember(viewModel, onProceed) {
            {
                // An invalid form makes the click a no-op: no event, no summary update, no
                // navigation.
                if (viewModel.isPersonalInfoFormValid()) {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.yourInfoViewConfirmClicked)
                    // The edits are copied into the summary data before onProceed runs.
                    viewModel.updateSummaryDetailsData()
                    onProceed()
                }
            }
        },
        onBack = remember(onBack) {
            {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.yourInfoViewCloseClicked)
                onBack()
            }
        }) {
        // The callbacks are remembered per key, so the form gets the same lambda instances across
        // recompositions unless viewModel or enableButton changes.
        ABEditableForm(
            editTextFields = editTextFields,
            enableConfirmButton = remember(enableButton) { { enableButton.value = it } },
            onTextChanged = remember(viewModel) { viewModel::updatePersonalInfoData }
        )
    }
}
