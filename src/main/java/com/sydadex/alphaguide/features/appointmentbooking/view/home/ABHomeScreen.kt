/*
 * Draws the appointment booking home screen from two state flows of ABHomeViewModel: one gives the
 * bottom button's label and the other the list of services. The content area switches on the
 * services state. It shows a spinner while loading, a modal error sheet on error, nothing when the
 * list is empty, and otherwise tappable service rows followed by an info box. Every close path
 * (the top bar and both sheet buttons) goes through one lambda that logs an analytics event before
 * calling the caller's closeAction. The sheet is opened and closed only by launching suspend calls
 * on a composition-scoped coroutine scope.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.features.appointmentbooking.view.ABHomeViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.AppointmentBookingMainAdapterData
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateServices
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFeatureHomeScreen
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner

import kotlinx.coroutines.launch

/**
 * Builds the screen around a modal bottom sheet, so the sheet can cover the whole scaffold.
 * Navigation is left to the caller through closeAction, buttonAction and onItemClicked.
 */
@Composable
fun ABHomeScreen(
    closeAction: () -> Unit,
    buttonAction: () -> Unit,
    onItemClicked: (serviceType: ServiceType) -> Unit,
    hasDamageReport: Boolean,
    viewModel: ABHomeViewModel
) {
    val myBookingsData = viewModel.myBookings
    // collectAsState with no initial value needs a StateFlow, so there is always a current value;
    // each new emission recomposes the readers of these states.
    val myBookingsString = myBookingsData.collectAsState()
    val userServices = viewModel.userServices.collectAsState()
    // With skipHalfExpanded set and HalfExpanded refused in confirmValueChange, the sheet only
    // ever moves between Hidden and Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // Shared by the top bar and both sheet buttons, so each of these close routes sends the same
    // close event exactly once before leaving.
    val closeActionWithAnalytics = {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.appointmentBookingServiceBookingCloseClicked)
        closeAction.invoke()
    }
    val coroutineScope = rememberCoroutineScope()
    RegisterComposeScreenTracking(event = AnalyticsKeys.Home.AppointmentBooking.appointmentBookingServiceBookingPageOpened)
    // show and hide are suspend functions that run the sheet animation, so they must be launched.
    // The scope is cancelled when this composable leaves the composition, which also stops any
    // animation still running.
    val showBottomSheet: (Boolean) -> Unit = {
        coroutineScope.launch {
            if (it) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }

    // The sheet content is fixed: a generic error title and body, with a cancel button that closes
    // the whole screen rather than just the sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        modifier = Modifier.navigationBarsPadding(),
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetContent = {
            AlphaBottomSheet(
                title = stringResource(id = R.string.generic_something_wrong),
                body = stringResource(id = R.string.appointment_booking_home_error_generic),
                buttonText = stringResource(id = R.string.generic_button_cancel),
                onButtonClick = closeActionWithAnalytics,
                onCloseClick = closeActionWithAnalytics
            )
        }
    ) {
        // Insets are applied both here and on the sheet layout. The 32dp horizontal content
        // padding applies to everything inside the feature home screen.
        AlphabetScaffold(
            modifier = Modifier
            .fillMaxSize()
            .background(alpha_white)
            .statusBarsPadding()
            .navigationBarsPadding(),
            topBar = {
                ABTopBar(closeAction = closeActionWithAnalytics)
            },
            bottomBar = {
                ABBottomBar(
                    buttonText = myBookingsString.value,
                    buttonAction = buttonAction
                )
            },
            backgroundColor = alpha_white,
            contentPadding = PaddingValues(horizontal = 32.dp)
        ) {
            AlphabetFeatureHomeScreen(
                title = stringResource(R.string.appointment_booking_main_header_title),
                subtitle = stringResource(R.string.appointment_booking_main_header_subtitle),
                body = stringResource(R.string.appointment_booking_main_services_note)
            ) {
                // Receives the current snapshot of the services state, so this part recomposes
                // whenever userServices emits.
                ABHomeContent(
                    hasDamageReport = hasDamageReport,
                    services = userServices.value,
                    onItemClicked = onItemClicked,
                    showBottomSheet = showBottomSheet
                )
            }
        }
    }
}

/**
 * The order of the when branches sets priority. A state that is loading and also has an error
 * shows only the spinner, and an error is handled before the empty check.
 */
@Composable
private fun ABHomeContent(
    hasDamageReport: Boolean,
    services: ViewStateServices,
    onItemClicked: (serviceType: ServiceType) -> Unit,
    showBottomSheet: (Boolean) -> Unit
) {
    when {
        services.loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                AlphabetLoadingSpinner()
            }
        }
        // Because the effect is keyed on Unit, it runs once per entry into this branch and not on
        // every recomposition. For example, going from error to loading disposes the effect and
        // hides the sheet.
        services.error != null -> {
            // Entering this branch shows the sheet once and leaving it hides the sheet again; this
            // branch draws nothing in the content area, so the sheet is the only error feedback.
            DisposableEffect(Unit) {
                showBottomSheet.invoke(true)
                onDispose { showBottomSheet.invoke(false) }
            }
        }
        // An empty list draws nothing at all, not even the info box; the header from
        // AlphabetFeatureHomeScreen still shows.
        services.viewData.isEmpty() -> {
            return
        }
        else -> {
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                // Entries that come back null from the mapping are skipped without leaving a gap.
                // Each row passes its own itemId when clicked.
                AppointmentBookingMainAdapterData.from(services.viewData).forEach {
                    it?.let {
                        ServiceItem(
                            onItemClick = {
                                onItemClicked.invoke(it.itemId)
                            },
                            itemText = stringResource(id = it.title),
                            icon = it.endIcon
                        )
                    }
                }
                Spacer(Modifier.height(24.dp))
                // The info text depends only on hasDamageReport and is shown under every non-empty
                // list.
                AlphabetInfoBox(
                    text = stringResource(id = if (hasDamageReport) R.string.appointment_booking_has_damagereport_info_bubble_text else R.string.appointment_booking_no_damagereport_info_bubble_text),
                )
            }
        }
    }
}

/**
 * The whole column, including the divider, is the click target, so a tap anywhere on the row fires
 * onItemClick.
 */
@Composable
fun ServiceItem(
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
    itemText: String,
    icon: Int
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = {
                    onItemClick.invoke()
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Zero is never a valid Android resource id, so it stands for "no leading icon". In
            // that case the text starts at the row's left edge instead of after an 8dp gap.
            if (icon != 0) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = alpha_blue
                )
            }
            // weight(1f) gives the text all leftover width, which pushes the arrow icon to the far
            // end however long the text is.
            Text(
                text = itemText,
                modifier = Modifier.weight(1f),
                style = AlphaTheme.typography.h4_regular
            )
            Icon(
                painter = painterResource(id = R.drawable.ico_arrowlink),
                contentDescription = null,
                tint = alpha_blue
            )
        }
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = alpha_light_grey
        )
    }
}

/**
 * The label is read from the wrapper on each recomposition, so a new myBookings emission updates
 * the button text.
 */
@Composable
private fun ABBottomBar(
    buttonText: StringWrapper,
    buttonAction: () -> Unit
) {
    ButtonMediumSecondary(
        modifier = Modifier,
        title = buttonText.getString(),
        onClick = {
            buttonAction.invoke()
        }
    )
}

/**
 * Only the navigation action is set; callers pass the analytics-wrapped close lambda.
 */
@Composable
private fun ABTopBar(
    closeAction: () -> Unit
) {
    AlphaTopAppBar(
        navigationAction = {
            closeAction.invoke()
        }
    )
}
