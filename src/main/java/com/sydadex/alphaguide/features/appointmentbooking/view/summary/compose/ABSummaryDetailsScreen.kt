/*
 * Shows the appointment-booking confirmation step. A stateful screen collects summary view data
 * from the view model and hands it, with callbacks, to a stateless content composable. The content
 * composable seeds an editable snapshot list from the view data's text fields. Inside
 * ABSummaryScaffold it renders the time, location and service boxes, the editable fields and an
 * optional terms link. Field edits are written back into that list by index, and the confirm
 * button sends the edited list to the booking callback; analytics events are tracked for opening,
 * confirming and closing.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.models.getServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryDetailsViewData
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryViewModel
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBoxWithLink
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.isNotNullOrEmpty

/**
 * Stateful entry point that binds the view model's flow and methods to the stateless content, so
 * the content can be previewed with plain values.
 */
@Composable
fun ABSummaryDetailsScreen(
    viewModel: ABSummaryViewModel,
    onBack: () -> Unit,
    bookingViewState: ViewStateBookingStatus
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so
    // viewData.value is the latest data emitted while the screen was active.
    val viewData = viewModel.summaryDetailsViewData.collectAsStateWithLifecycle()
    ABSummaryDetailsScreenContent(
        status = bookingViewState,
        onClearError = viewModel::clearErrorState,
        onBookAppointment = viewModel::bookAppointment,
        onBack = onBack,
        viewData = viewData.value
    )
}

@Composable
fun ABSummaryDetailsScreenContent(
    status: ViewStateBookingStatus,
    onClearError: () -> Unit,
    onBookAppointment: (list: List<AlphabetTextFieldData>) -> Unit,
    onBack: () -> Unit,
    viewData: ABSummaryDetailsViewData
) {
    // Only Hidden and Expanded can be reached: skipHalfExpanded removes the half state, and
    // confirmValueChange also rejects any move to HalfExpanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // remember has no key, so the list is filled from viewData.editTextFields only on the first
    // composition. Later viewData with different fields does not reseed it, and user edits survive
    // recomposition. Because it is a snapshot list, replacing an element recomposes whatever reads
    // it.
    val valueStateList = remember {
        mutableStateListOf<AlphabetTextFieldData>().apply {
            addAll(viewData.editTextFields)
        }
    }
    val enableButton = rememberSaveable { mutableStateOf(false) }
    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.confirmBookingViewOpened)
    // Both button enablement and the loading indicator follow status.loading, so the button is
    // disabled while a booking is in flight. Pressing it logs the confirm event and then passes
    // the live valueStateList, with the user's edits, to onBookAppointment. Closing logs the close
    // event before calling onBack.
    ABSummaryScaffold(
        title = stringResource(R.string.appointment_booking_details_header),
        bookingViewState = status,
        buttonTitle = stringResource(R.string.appointment_booking_poi_confirm_button_title),
        sheetState = sheetState,
        enableButton = !status.loading,
        isLoading = status.loading,
        clearErrorState = onClearError,
        onButtonClicked = {
            AnalyticsModule.analyticsDelegate.trackEvent(
                event = AnalyticsKeys.Home.AppointmentBooking.confirmBookingConfirmButtonClicked
            )
            onBookAppointment(valueStateList)
        },
        onBack = {
            AnalyticsModule.analyticsDelegate.trackEvent(
                event = AnalyticsKeys.Home.AppointmentBooking.confirmBookingCloseButtonClicked
            )
            onBack()
        }
    ) {
        // Content draws the scaffold's body and shares the same valueStateList, so the edits it
        // makes are what the confirm button submits.
        Content(viewData, valueStateList) { enableButton.value = it }
    }
}

/**
 * Lays out three stacked sections: the summary info boxes, the editable fields, and then the
 * disclaimer with an optional provider terms link.
 */
@Composable
fun Content(
    data: ABSummaryDetailsViewData,
    valueStateList: MutableList<AlphabetTextFieldData>,
    onFieldsEmptyChanged: (Boolean) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AlphabetInfoBox(
            text = data.timeText,
            iconRes = com.sydadex.alphaguide.features.appointmentbooking.R.drawable.ab_ic_ico_calendar
        )
        AlphabetInfoBox(
            text = data.pinText,
            iconRes = com.sydadex.alphaguide.features.appointmentbooking.R.drawable.ab_ic_location_pin
        )
        // When serviceOptionsText is empty, the label falls back to the string resource chosen by
        // getServiceType for data.serviceType.
        AlphabetInfoBox(
            text = data.serviceOptionsText.ifEmpty {
                stringResource(getServiceType(serviceType = data.serviceType))
            },
            iconRes = R.drawable.ic_repair
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        AddTextFields(valueStateList, onFieldsEmptyChanged, data.editTextFields)
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        AlphabetInfoBox(
            text = stringResource(R.string.appointment_booking_confirmation_disclaimer)
        )

        // The link box appears only when the terms URL is neither null nor empty. The provider
        // name is formatted into both the info sentence and the link text.
        if (data.termsInfo.url.isNotNullOrEmpty()) {
            val info = stringResource(
                R.string.appointment_booking_summary_provider_info,
                data.termsInfo.name
            )
            val linkText = stringResource(
                R.string.appointment_booking_summary_provider_link,
                data.termsInfo.name
            )
            // The context is read here during composition because a CompositionLocal cannot be
            // read inside the non-composable click lambda.
            val context = LocalContext.current
            AlphabetInfoBoxWithLink(
                modifier = Modifier.padding(top = 8.dp),
                text = info,
                style = AlphaTheme.typography.subtitle1,
                secondText = linkText,
                onClick = {
                    MiscUtils.gotoUrl(context, data.termsInfo.url.orEmpty())
                }
            )
        }
    }
}

/**
 * Precondition: valueStateList must hold at least as many entries as editTextFields, in the same
 * order. The loop iterates editTextFields but reads and writes valueStateList at each index, which
 * lines up when both come from the same viewData.
 */
@Composable
fun AddTextFields(
    valueStateList: MutableList<AlphabetTextFieldData>,
    onFieldsEmptyChanged: (isFieldsEmpty: Boolean) -> Unit,
    editTextFields: List<AlphabetTextFieldData>
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // The keyboard type follows the id of the edited entry: EMAIL and PHONE get their
        // dedicated keyboards, and every other id gets plain text.
        editTextFields.forEachIndexed { index, _ ->
            val keyboardType = when (valueStateList[index].id) {
                TextFieldId.EMAIL -> KeyboardType.Email
                TextFieldId.PHONE -> KeyboardType.Phone
                else -> KeyboardType.Text
            }
            // Each change replaces the entry at its index in the snapshot list, which recomposes
            // this field with the new value. The IME action is Next for every field except the
            // last, which gets Done. With three fields, indices 0 and 1 move focus down, while
            // index 2 force-clears focus and hides the keyboard.
            AlphaBetTextInput(
                fieldValue = valueStateList[index],
                onTextChanged = { value -> valueStateList[index] = value },
                textColor = alpha_black,
                labelColor = alpha_medium_grey,
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = if (index == editTextFields.lastIndex) ImeAction.Done else ImeAction.Next
                ),
                indicatorColor = alpha_medium_grey,
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    },
                    onDone = {
                        focusManager.clearFocus(true)
                        keyboardController?.hide()
                    }
                ),
            )
        }
    }
    // True when any entry reports isEmpty; for example, two filled fields and one blank field give
    // true, and an empty list gives false. The result is reported on every composition of this
    // function, not only when it changes.
    val isFieldsEmpty = valueStateList.any {
        it.isEmpty
    }
    onFieldsEmptyChanged(isFieldsEmpty)
}

/**
 * The preview passes an empty editTextFields list, so the remembered list starts empty and
 * AddTextFields draws no inputs.
 */
@Preview
@Composable
fun ABSummaryDetailsScreenContentPreview() {
    AlphabetTheme {
        ABSummaryDetailsScreenContent(
            status = ViewStateBookingStatus(),
            onClearError = {},
            onBookAppointment = {},
            onBack = {},
            viewData = ABSummaryDetailsViewData(
                serviceType = ServiceType.TYRE_CHANGE,
                pinText = "123",
                timeText = "12:00",
                editTextFields = emptyList()
            )
        )
    }
}
