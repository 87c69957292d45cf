/*
 * Shows the car-information step of the booking summary. It collects the view model's car field
 * list and renders it through ABEditableForm inside ABSummaryScaffold. Each text edit is sent to
 * updateCarInfoData, and the updated list comes back through editCarInfoViewData. The screen moves
 * on only when the view model reports the car form as valid.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ABEditCarInfoScreen(
    viewModel: ABSummaryViewModel,
    onProceed: () -> Unit,
    onBack: () -> Unit,
    bookingViewState: ViewStateBookingStatus
) {

    // Collects only while the lifecycle is at least STARTED, and recomposes with each new field
    // list.
    val editTextFields by viewModel.editCarInfoViewData.collectAsStateWithLifecycle()

    // With skipHalfExpanded and the confirm check both in place, the sheet moves only between
    // hidden and expanded. It starts hidden.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        // The sheet never rests half expanded
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // rememberSaveable keeps this flag across configuration changes. The form sets it through
    // enableConfirmButton.
    var enableButton by rememberSaveable { mutableStateOf(false) }

    val header = stringResource(id = R.string.appointment_booking_car_form_header_title)
    val buttonText = stringResource(id = R.string.generic_button_next)

    // While bookingViewState.loading is true, the scaffold shows loading and the button is
    // disabled. A click calls onProceed only if isCarInfoFormValid returns true; otherwise nothing
    // happens here.
    ABSummaryScaffold(
        title = header,
        bookingViewState = bookingViewState,
        buttonTitle = buttonText,
        sheetState = sheetState,
        isLoading = bookingViewState.loading,
        enableButton = !bookingViewState.loading,
        clearErrorState = viewModel::clearErrorState,
        onButtonClicked = {
            if (viewModel.isCarInfoFormValid()) onProceed()
        },
        onBack = onBack
    ) {
        ABEditableForm(
            editTextFields = editTextFields,
            enableConfirmButton = { enableButton = it },
            onTextChanged = { viewModel.updateCarInfoData(it) }
        )
    }
}
