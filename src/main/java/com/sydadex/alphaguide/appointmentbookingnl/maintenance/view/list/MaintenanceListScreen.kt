/*
 * Shows maintenance details for the appointment-booking flow, driven by the state that the view
 * model exposes through listViewState. MaintenanceInfoListScreen collects that state and switches
 * the scaffold body between a spinner, a full-screen error and the details list, which ListView
 * builds from the Success data. The booking button in the bottom bar exists only in the Success
 * state, so the user can go on only after data has loaded. Error actions either open a link from
 * the error or ask the view model to retry. TopBar, BottomBar and getFormattedDate are small
 * helpers the screen and list rely on.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.MaintenanceInfoMainViewModel
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_light_red
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenErrorWithIcon
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphabetListItem
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.utils.MiscUtils
import java.text.DateFormat

/**
 * Entry composable for the screen; goBack and navigateToNext are passed straight to the top and
 * bottom bar buttons and never called here directly.
 */
@Composable
fun MaintenanceInfoListScreen(
    viewModel: MaintenanceInfoMainViewModel,
    goBack: () -> Unit,
    navigateToNext: () -> Unit
) {
    // The delegated property is read again on each recomposition, so the when below copies it into
    // a local val, which Kotlin needs in order to smart-cast to Success or Error.
    val listState by viewModel.listViewState.collectAsState()
    val configuration = LocalConfiguration.current
    // The context is captured during composition because the error action lambda runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    AlphabetScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(closeAction = goBack) },
        bottomBar = {
            if (listState is Success) {
                // Left out during Loading and Error, so navigateToNext cannot fire before view
                // data exists.
                BottomBar(onClick = navigateToNext)
            }
        },
        backgroundColor = alpha_white,
        contentPadding = PaddingValues(horizontal = 32.dp),
        content = {
            when (val state = listState) {
                is Success -> {
                    // Only Success carries viewData; the other branches render without it.
                    ListView(state.viewData)
                }
                is Loading -> {
                    // The 200 dp top padding lowers the spinner on the screen.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(top = 200.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        AlphabetLoadingSpinner()
                    }
                }
                is Error -> {
                    // The error object supplies both string resource ids, so each error type
                    // decides its own text and button label.
                    val error = state.error
                    val errorText = stringResource(id = error.descriptionId)
                    val errorButtonText = stringResource(id = error.buttonTextId)

                    AlphabetFullScreenErrorWithIcon(
                        description = errorText,
                        buttonTextId = errorButtonText,
                        // An invalid e-mail error opens its link; any other error retries loading
                        action = {
                            when (error) {
                                is MaintenanceInfoError.InvalidUserEmail -> MiscUtils.gotoUrl(
                                    context,
                                    error.urlLink
                                )
                                else -> viewModel.onTryAgainClicked()
                            }
                        },
                    )
                }
            }
        }
    )
}

/**
 * Lays out the maintenance details top to bottom: header, optional warning, three list items and a
 * closing info box; the test tags let UI tests find each element.
 */
@Composable
internal fun ListView(viewData: MaintenanceInfoListViewData) {
    Column(
        modifier = Modifier.padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreTextHeaderComp(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_PRE_TEXT_HEADER_TEST_TAG"),
            title = stringResource(id = R.string.maintenance_info_list_title),
            subTitle = stringResource(id = R.string.maintenance_info_list_subtitle)
        )
        // The red attention box appears only when the view data flags that service is due;
        // otherwise the list starts right after the header.
        if (viewData.showServiceIsDueInfo) {
            AlphabetInfoBox(
                text = stringResource(R.string.maintenance_info_list_bubble_body),
                iconRes = R.drawable.ic_error_attention,
                backgroundColor = alpha_light_red
            )
        }
        // maxMonths and maxMileage fill the format arguments of the description string in that
        // order, so the resource placeholders must match that order.
        AlphabetListItem(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_SERVICE_DUE_TEST_TAG"),
            title = stringResource(R.string.maintenance_info_bookbefore_title),
            desc = stringResource(
                R.string.maintenance_info_bookbefore_description,
                viewData.maxMonths,
                viewData.maxMileage
            )
        )
        // A missing previousDate shows the generic not-available text; a present one goes through
        // toLong() and getFormattedDate.
        AlphabetListItem(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_LAST_MAINTENANCE_TEST_TAG"),
            title = stringResource(R.string.maintenance_info_lastmaintenance_title),
            desc = viewData.previousDate?.let { getFormattedDate(it.toLong()) } ?: stringResource(
                id = R.string.generic_na
            )
        )
        AlphabetListItem(
            modifier = Modifier
                .padding(top = 16.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_LAST_MAINTENANCE_MILEAGE_TEST_TAG"),
            title = stringResource(R.string.maintenance_info_lastmaintenancekm_title),
            desc = viewData.previousMileage?.let {
                // toInt() drops any fraction if the mileage is a floating-point value, so 12345.9
                // is shown as 12345.
                stringResource(R.string.maintenance_info_lastmaintenancekm_description, it.toInt())
            } ?: stringResource(id = R.string.generic_na)
        )
        AlphabetInfoBox(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_INFO_BOX_TEST_TAG"),
            text = stringResource(R.string.maintenance_info_list_bubble_info_text)
        )
    }
}

/**
 * Wraps the primary button with the booking title and the caller's click handler.
 */
@Composable
fun BottomBar(onClick: () -> Unit) {
    ButtonMediumPrimary(
        title = StringWrapper(R.string.maintenance_info_list_bottom_button_title).getString(),
        onClick = onClick,
        modifier = Modifier
            .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_BOOK_MAINTENANCE_BUTTON_TEST_TAG")
    )
}

/**
 * The back button calls closeAction, which the screen wires to goBack.
 */
@Composable
fun TopBar(closeAction: () -> Unit) {
    AlphaTopAppBar(
        navigationIcon = {
            BackNavigationButton(action = closeAction)
        }
    )
}

/**
 * DateFormat treats a Number argument as milliseconds since the epoch and formats it in the
 * default date style, locale and time zone; a new formatter is created on every call.
 */
fun getFormattedDate(date: Long): String =
    DateFormat.getDateInstance().format(date)
