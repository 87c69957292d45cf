/*
 * Builds the Compose screen for choosing an appointment slot: a top bar with month navigation, a
 * body that receives the calendar view and slot state, a confirm bottom bar, and a modal bottom
 * sheet for picking a mobility option. ABFindSlotScreen collects the month text, slot view state
 * and confirm-enabled flag from the view model and turns them into callbacks.
 * ABFindSlotScreenContent holds only two saveable values, the chosen slot text and the selected
 * mobility index, and passes them down so the body and sheet can write them. Picking a mobility
 * option hides the sheet, disables confirm, sends the view model a copy of the service centre with
 * only that option, and reloads slots. Confirm packs the selected date, slot text and mobility
 * option into CalendarValues.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.modifiers.customShadow
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.core.utils.toDate
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.view.CalendarValues
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateFindSlot
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeAndDateData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeSlot
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

/**
 * Renders the content with no-op callbacks, one sample slot dated now, a default ServiceCentre and
 * a sheet that starts expanded, so the sheet content is visible in the preview.
 */
@Preview
@Composable
fun CalendarScreenDatesPreview() {
    ABFindSlotScreenContent(
        onBackClicked = { },
        onItemSelected = { },
        monthString = "September",
        calendarView = ConstraintLayout(LocalContext.current),
        timeSlotState = ViewStateFindSlot(
            TimeAndDateData(
                Calendar.getInstance().toLocalDate(),
                arrayListOf(
                    TimeSlot(
                        Date(),
                        "45sek"
                    )
                )
            )
        ),
        onPreviousMonthClicked = { },
        onNextMonthClicked = { },
        onConfirmButtonClicked = { _ -> },
        serviceCentre = ServiceCentre(),
        enableButtonState = false,
        enableButton = { },
        onRetry = { },
        showBottomSheet = { },
        bottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded),
    )
}

/**
 * Stacks the app bar over the month header; the header only shows monthString as given, and month
 * changes are left to the caller's callbacks.
 */
@Composable
fun ABFindSlotTopBar(
    onBackClicked: () -> Unit,
    monthString: String,
    onPreviousMonthClicked: () -> Unit,
    onNextMonthClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AlphaTopAppBar(
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
            navigationAction = { onBackClicked() }
        )
        CalendarMonthHeaderScreen(
            onPreviousClicked = { onPreviousMonthClicked() },
            onNextClicked = { onNextMonthClicked() },
            monthAndYear = monthString
        )
    }
}

/**
 * The whole row is clickable and calls onSelected(true), which in TimeSlotScreen is the show-sheet
 * callback. initialMobilityIndex must be a valid index into serviceCentre.options.mobilityOptions,
 * or the list access throws IndexOutOfBoundsException. Reading its value here makes the row
 * recompose when the index changes.
 */
@Composable
fun MobilitySelectedItem(
    onSelected: (Boolean) -> Unit,
    serviceCentre: ServiceCentre,
    initialMobilityIndex: MutableState<Int>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clickable { onSelected.invoke(true) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.appointment_booking_timeslot_mobilityoption_title),
                style = AlphaTheme.typography.h4_regular
            )
            // Shows the option's title, and falls back to its description only when the title is
            // empty. For example, an option with title "" and description "X" shows "X".
            Text(
                text = serviceCentre.options.mobilityOptions[initialMobilityIndex.value].title.ifEmpty { serviceCentre.options.mobilityOptions[initialMobilityIndex.value].description },
                style = AlphaTheme.typography.h4_light
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ico_arrowlink),
            contentDescription = "",
            tint = alpha_blue,
            modifier = Modifier.size(24.dp)
        )
    }
    // The divider sits outside the Row, so it is emitted after the row in the caller's layout,
    // with 16dp of space above it.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = alpha_light_grey
    )
}

/**
 * Takes no inputs; the caller decides when to show it. It centres an illustration above the
 * unavailable-slots message, 56dp below the top.
 */
@Composable
fun NoAvailableSlotsScreen() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 56.dp),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.no_time_slots_ill),
            contentDescription = "No available found image"
        )
        Text(
            text = stringResource(id = R.string.appointment_booking_timeslot_unavailable),
            textAlign= TextAlign.Center
        )
    }
}

/**
 * Connects the view model to the stateless content. The serviceCentre passed here keeps its full
 * mobility option list for the whole screen, even after the view model receives a narrowed copy.
 */
@Composable
fun ABFindSlotScreen(
    viewModel: ABFindSlotViewModel,
    onBackClicked: () -> Unit,
    calendarView: ConstraintLayout,
    onConfirmButtonClicked: (input: CalendarValues) -> Unit,
    serviceCentre: ServiceCentre
) {
    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition of this function and sets a white navigation bar with dark
    // icons.
    systemUiController.setNavigationBarColor(color = Color.White, darkIcons = true)

    val calendarMonth by viewModel.calendarMonth.collectAsState()
    val findSlotViewState by viewModel.findSlotViewState.collectAsState()
    // The sheet starts hidden and is opened or closed only through showBottomSheet.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )
    // show() and hide() are suspend functions, but the UI callbacks are plain lambdas, so each
    // call is launched in this composition-bound scope.
    val scope = rememberCoroutineScope()

    // false is used as the initial value until the view model's state is collected.
    val enableButtonState by viewModel.enabledButtonState.collectAsState(false)
    // The enabled flag lives in the view model. A write from the body comes back through
    // collectAsState and recomposes the bottom bar.
    val onEnableButton: (Boolean) -> Unit = { viewModel.enabledButtonState.value = it }
    // true launches show() and false launches hide(). Each call starts its own coroutine, so calls
    // made quickly one after another are not serialised here.
    val showBottomSheet: (Boolean) -> Unit = {
        scope.launch {
            if (it) bottomSheetState.show() else bottomSheetState.hide()
        }
    }
    // The order matters. The click is tracked with the option id, then the sheet is hidden and
    // confirm is disabled before the slots are reloaded for the new option. The copy is always
    // made from the screen's serviceCentre, so the view model gets a one-element list holding only
    // the chosen option.
    val onItemSelected: (input: MobilityOption) -> Unit = { item ->
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.mobilitySelectorOptionClicked(
                item.id
            )
        )
        showBottomSheet.invoke(false)
        onEnableButton.invoke(false)
        viewModel.setServiceCentre(serviceCentre.copy(
            options = serviceCentre.options.copy(
                mobilityOptions = listOf(item)
            )
        ))
        viewModel.getOrUpdateTimeSlots()
    }

    // initialMobilityIndex is left at its default of 0, so the first mobility option is selected
    // until the user changes it.
    ABFindSlotScreenContent(
        onBackClicked = onBackClicked,
        onItemSelected = onItemSelected,
        monthString = calendarMonth,
        calendarView = calendarView,
        timeSlotState = findSlotViewState,
        onPreviousMonthClicked = { viewModel.onPreviousMonthClicked() },
        onNextMonthClicked = { viewModel.onNextMonthClicked() },
        onConfirmButtonClicked = onConfirmButtonClicked,
        serviceCentre = serviceCentre,
        enableButtonState = enableButtonState,
        enableButton = onEnableButton,
        onRetry = { viewModel.getOrUpdateTimeSlots() },
        showBottomSheet = showBottomSheet,
        bottomSheetState = bottomSheetState,
    )
}

/**
 * Shows a confirm button inside a Surface that has a light grey shadow with a negative Y offset.
 * navigationBarsPadding keeps the button above the system navigation bar.
 */
@Composable
fun ABFindSlotBottomBar(
    enableButtonState: Boolean,
    onConfirmButtonClicked: () -> Unit
) {
    Surface(
        modifier = Modifier.customShadow(
            color = alpha_light_grey,
            blurRadius = 8.dp,
            offsetY = (-1).dp,
        ),
        content = {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.generic_confirm),
                onClick = { onConfirmButtonClicked() },
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp),
                shape = RoundedCornerShape(5.dp),
                enabled = enableButtonState,
            )
        }
    )
}

/**
 * Holds no view-model references. All changes leave through callbacks, apart from the two saveable
 * states below, which child composables write directly.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ABFindSlotScreenContent(
    onBackClicked: () -> Unit,
    onItemSelected: (isSelected: MobilityOption) -> Unit,
    monthString: String,
    calendarView: ConstraintLayout,
    timeSlotState: ViewStateFindSlot,
    onPreviousMonthClicked: () -> Unit,
    onNextMonthClicked: () -> Unit,
    onConfirmButtonClicked: (input: CalendarValues) -> Unit,
    serviceCentre: ServiceCentre,
    enableButtonState: Boolean,
    enableButton: (Boolean) -> Unit,
    initialMobilityIndex: Int = 0,
    onRetry: () -> Unit,
    showBottomSheet: (Boolean) -> Unit,
    bottomSheetState: ModalBottomSheetState,
) {
    // Starts empty and is written through the MutableState handed to the slot list.
    // rememberSaveable keeps it across configuration changes.
    val timeSlotString = rememberSaveable { mutableStateOf("") }
    // The initialMobilityIndex argument is used only the first time; after that the saved index
    // wins, even if a different argument is passed later.
    val selectedMobilityOption = rememberSaveable { mutableStateOf(initialMobilityIndex) }
    // Reads the values at click time, not at composition. For example, with three options and a
    // saved index of 1, the second option goes into CalendarValues together with the selected date
    // and the current slot text.
    val onBottomBarClicked: () -> Unit = {
        onConfirmButtonClicked(
            CalendarValues(
                timeSlotState.viewData.selectedDate.toDate(),
                timeSlotString.value,
                serviceCentre.options.mobilityOptions[selectedMobilityOption.value]
            )
        )
    }
    // The sheet gets the full option list and the same index state as the body, so a selection
    // made in the sheet is seen by both the mobility row and the confirm callback.
    ModalBottomSheetLayout(
        sheetContent = {
            MobilityOptionsSheet(
                showBottomSheet = showBottomSheet,
                onItemSelected = onItemSelected,
                selectedMobilityOption = selectedMobilityOption,
                mobilityOptionsList = serviceCentre.options.mobilityOptions
            )
        },
        sheetState = bottomSheetState,
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        sheetShape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        ),
        sheetBackgroundColor = alpha_white,
    ) {
        // The Scaffold's inner padding is passed to the body as paddingValues, so the body content
        // can be laid out clear of the top and bottom bars.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                ABFindSlotTopBar(
                    onBackClicked = onBackClicked,
                    monthString = monthString,
                    onPreviousMonthClicked = onPreviousMonthClicked,
                    onNextMonthClicked = onNextMonthClicked
                )
            },
            bottomBar = {
                ABFindSlotContentBottomBar(
                    timeSlotState = timeSlotState,
                    enableButtonState = enableButtonState,
                    onButtonClicked = onBottomBarClicked
                )
            },
            backgroundColor = alpha_white,
            content = {
                ABFindSlotContentBody(
                    paddingValues = it,
                    timeSlotState = timeSlotState,
                    onRetry = onRetry,
                    enableButton = enableButton,
                    timeSlotString = timeSlotString,
                    serviceCentre = serviceCentre,
                    showBottomSheet = showBottomSheet,
                    selectedMobilityOption = selectedMobilityOption,
                    calendarView = calendarView
                )
            })
    }
}

/**
 * Adds 32dp of top padding on top of any modifier the caller passes in.
 */
@Composable
fun TimeSlotHeaderTitle(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.appointment_booking_timeslot_header_title),
        modifier = modifier.padding(top = 32.dp),
        style = AlphaTheme.typography.h2_regular
    )
}

/**
 * Builds a lazy list with an optional mobility row, a header and the slot list. onShowBottomSheet
 * becomes the row's onSelected, so tapping the row calls it with true.
 */
@Composable
fun TimeSlotScreen(
    onEnableButton: (isVisible: Boolean) -> Unit,
    slot: ViewStateFindSlot,
    timeSlotString: MutableState<String>,
    serviceCentre: ServiceCentre,
    onShowBottomSheet: (isVisible: Boolean) -> Unit,
    initialMobilityIndex: MutableState<Int>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
    ) {
        // The mobility option row is only shown when the service centre offers mobility options
        if (serviceCentre.showMobilityOptions) {
            item {
                MobilitySelectedItem(onShowBottomSheet, serviceCentre, initialMobilityIndex)
            }
        }
        item {
            TimeSlotHeaderTitle()
        }
        item {
            // All time slots go into a single lazy item, so they are composed together as one
            // block and not item by item.
            ABTimeSlotListItem(slot.viewData.timeSlot, onEnableButton, timeSlotString)
        }
    }
}
