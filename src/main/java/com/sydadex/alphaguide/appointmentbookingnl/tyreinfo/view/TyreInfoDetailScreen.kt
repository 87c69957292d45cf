/*
 * Shows a tyre-change information screen driven by a view model's state flow, and decides whether
 * the booking button moves to the next step or opens a bottom sheet. The stateful entry point
 * loads the details once, collects the state, and owns the sheet's visibility flag and sheet
 * state. The stateless content draws the scaffold from those values and sends every click back
 * through callbacks. The sheet shows an error dialog when the state carries an error, and
 * otherwise an info dialog explaining why booking is blocked. Preview functions render the content
 * and both info sheets with fixed sample data.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetBottomSheetModal
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphabetListItem
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.utils.MiscUtils
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful wrapper that takes its view model from Koin by default. It calls onNext with the
 * current state only when neither blocking flag in the provider state is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TyreInfoDetailScreen(
    model: TyreInfoMainViewModel = koinViewModel(),
    onNext: (TyreInfoDetailViewData) -> Unit,
    goBack: () -> Unit,
) {
    // Keyed on Unit, so the details are requested once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.setDetailsInfo()
    }
    // Every new value emitted by the flow recomposes the screen, and the content reads loading,
    // error and successData from it.
    val state by model.tyreInfoDetailsInfoViewData.collectAsState()
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the flag across configuration changes, so a sheet that was requested
    // is still requested after recreation.
    var shouldShowBottomSheet by rememberSaveable { mutableStateOf(false) }
    // The sheet can only be closed through closeBottomSheet, not by swiping it away
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // Setting the flag is enough to show the sheet, because the content composes the modal only
    // while the flag is true.
    val openBottomSheet: () -> Unit = {
        scope.launch { shouldShowBottomSheet = true }
    }
    // The sheet is hidden with animation first, and the flag is cleared only when that coroutine
    // finishes. This removes the modal from composition after the hide ends. invokeOnCompletion
    // also runs if the coroutine is cancelled, so the flag is cleared in that case too.
    val closeBottomSheet: () -> Unit = {
        scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
            shouldShowBottomSheet = false
        }
    }
    // onError is the same opener, so an error state and a blocked booking both end in the same
    // sheet. Which dialog appears depends only on whether state.error is set.
    TyreInfoDetailsContent(
        viewState = state,
        goBack = goBack,
        onNext = {
            // Booking isn't possible here, so explain why in the bottom sheet instead
            if (state.tyreInfoProviderState.tyreChangeIsNotAllowed || state.tyreInfoProviderState.hasNoLocationOrUrl) {
                openBottomSheet()
            } else {
                onNext(state)
            }
        },
        onError = openBottomSheet,
        closeBottomSheet = closeBottomSheet,
        modalBottomSheet = modalBottomSheetState,
        openBottomSheet = shouldShowBottomSheet,
    )
}

/**
 * Everything shown comes from viewState and openBottomSheet, and every action leaves through the
 * callbacks. This is what lets the preview call it without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TyreInfoDetailsContent(
    viewState: TyreInfoDetailViewData,
    goBack: () -> Unit,
    onNext: () -> Unit,
    onError: () -> Unit,
    closeBottomSheet: () -> Unit,
    modalBottomSheet: SheetState,
    openBottomSheet: Boolean,
) {
    // Passed to the tyre-type string helpers and to the error dialog, whose button hands it to
    // MiscUtils.gotoUrl.
    val context = LocalContext.current

    AlphabetScaffold(
        bottomBar = {
            if (openBottomSheet) {
                // The modal lives in the bottom bar slot and exists only while the flag is true.
                // Its dismiss request and both dialogs' close actions all go through
                // closeBottomSheet, which keeps the flag and the sheet state in step.
                AlphabetBottomSheetModal(
                    content = {
                        if (viewState.error != null) {
                            // The error takes priority over the info text: if an error and a
                            // blocking flag are both present, only the error dialog is shown.
                            showErrorDialog(
                                error = viewState.error!!,
                                context = context,
                                onClose = closeBottomSheet,
                                goBack = goBack
                            )
                        } else {
                            showInfoDialog(viewState, closeBottomSheet)
                        }
                    },
                    dragHandle = {},
                    onDismissRequest = closeBottomSheet,
                    modalBottomSheet = modalBottomSheet
                )
            }
            if (!viewState.loading && viewState.error == null) {
                // The button is hidden while loading and whenever an error is present, so onNext
                // can only be reached once loading has finished without an error.
                ButtonMediumPrimary(
                    title = stringResource(R.string.appointment_booking_nl_tyrechange_information_button),
                    onClick = onNext,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_BOOK_TYRE_CHANGE_BUTTON_TEST_TAG"),
                )
            }
        },
        topBar = {
            AlphaTopAppBar(
                navigationAction = {
                    closeBottomSheet()
                    goBack()
                }
            )
        },
        backgroundColor = AlphaTheme.colors.background,
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(16.dp),
        content = {
            PreTextHeaderComp(
                modifier = Modifier
                    .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PRE_TEXT_HEADER_TEST_TAG"),
                title = stringResource(R.string.appointment_booking_nl_tyrechange_information_title),
                subTitle = stringResource(R.string.appointment_booking_nl_tyrechange_information_subtitle)
            )
            when {
                // The order of the branches sets priority: loading comes before error, and error
                // before success data. If none of the three holds, only the header is drawn.
                viewState.loading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 200.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        AlphabetLoadingSpinner()
                    }
                }

                // No body is drawn for an error. onError raises the sheet flag, and the bottom bar
                // then shows the error dialog.
                viewState.error != null -> {
                    onError()
                }

                viewState.successData != null -> {
                    val successData = viewState.successData!!
                    Column(
                        modifier = Modifier
                            .padding(top = (8 * 2).dp),
                        verticalArrangement = Arrangement.spacedBy((8 * 2).dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        AlphabetListItem(
                            modifier = Modifier
                                .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_LIST_ITEM_CURRENT_TYRES_TEST_TAG"),
                            title = stringResource(R.string.appointment_booking_nl_tyrechange_information_currenttyres),
                            desc = TyreInfoDetailViewData.getTyreTypeString(
                                context = context,
                                tyreType = successData.tyreType
                            ),
                        )
                        // The comparison is exact and case-sensitive, so the row is skipped only
                        // for the literal "NONE"; any other value, such as "none", still gets a
                        // row.
                        if (successData.includedTyreType != "NONE") {
                            AlphabetListItem(
                                modifier = Modifier
                                    .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_LIST_ITEM_INCLUDED_TYRES_TEST_TAG"),
                                title = stringResource(R.string.appointment_booking_nl_tyrechange_information_includedtyres),
                                desc = TyreInfoDetailViewData.getTyreTypeInContractString(
                                    context = context,
                                    tyreType = successData.includedTyreType
                                ),
                            )
                        }
                        AlphabetInfoBox(
                            modifier = Modifier
                                .padding(top = (8 * 2).dp)
                                .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_INFO_BOX_TEST_TAG"),
                            text = stringResource(R.string.appointment_booking_nl_tyrechange_information_infobox),
                        )
                    }
                }
            }
        }
    )
}

/**
 * Picks the text of the blocking sheet. tyreChangeIsNotAllowed takes priority; any other case gets
 * the contact variant with providerName in both title and body. For example,
 * tyreChangeIsNotAllowed false with hasNoLocationOrUrl true leads to the contact sheet.
 */
@Composable
fun showInfoDialog(viewState: TyreInfoDetailViewData, onClose: () -> Unit) {
    if (viewState.tyreInfoProviderState.tyreChangeIsNotAllowed) {
        AlphaBottomSheet(
            title = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_title),
            body = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_body),
            onCloseClick = { onClose() }
        )
    } else {
        AlphaBottomSheet(
            title = stringResource(
                R.string.appointment_booking_nl_tyrechange_information_bottomsheet_contact_title,
                viewState.tyreInfoProviderViewData.providerName
            ),
            body = stringResource(
                R.string.appointment_booking_nl_tyrechange_information_bottomsheet_contact_body,
                viewState.tyreInfoProviderViewData.providerName
            ),
            onCloseClick = { onClose() }
        )
    }
}

/**
 * Closing either variant also leaves the screen: onClose hides the sheet, then goBack navigates
 * away.
 */
@Composable
fun showErrorDialog(
    error: TyreInfoError,
    context: Context,
    onClose: () -> Unit,
    goBack: () -> Unit,
) {
    // Only this variant has an action button, and its click opens a fixed external URL through
    // MiscUtils.gotoUrl while leaving the sheet open.
    if (error.userNotAllowedError) {
        AlphaBottomSheet(
            title = stringResource(R.string.invalid_email_error_title),
            body = stringResource(R.string.invalid_email_error_body),
            buttonText = stringResource(R.string.invalid_email_error_button),
            buttonIcon = R.drawable.action_ico_logout_24,
            onButtonClick = { MiscUtils.gotoUrl(context, "https://portal.example/") },
            onCloseClick = {
                onClose()
                goBack()
            }
        )
    } else {
        // Every error without userNotAllowedError set falls here with a generic message and a
        // close icon.
        AlphaBottomSheet(
            title = stringResource(R.string.generic_something_wrong),
            body = stringResource(R.string.generic_service_unavailable_message),
            closeIcon = R.drawable.ic_ico_close,
            onCloseClick = {
                onClose()
                goBack()
            }
        )
    }
}


/**
 * Renders the content with openBottomSheet false, so no sheet appears, and with no-op callbacks.
 * loading is not passed, so the view data's default value decides whether the spinner or the rows
 * are shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun TyreInfoDetailScreenPreview() {
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    AlphabetTheme {
        // Positional booleans; which field each one sets depends on the constructor's parameter
        // order.
        val state = TyreInfoProviderState(
            false,
            false,
            false,
            true
        )
        // Neither positional value is "NONE", so the included-tyres row is drawn whichever of them
        // is includedTyreType.
        val success = TyreInfoSuccess(
            "Summer",
            "WINTER"
        )
        val sample = TyreInfoDetailViewData(
            error = null,
            successData = success,
            bottomSheetIsOpen = false,
            tyreInfoProviderState = state,

            )

        TyreInfoDetailsContent(
            viewState = sample,
            goBack = {},
            onNext = {},
            onError = {},
            closeBottomSheet = {},
            modalBottomSheet = modalBottomSheetState,
            openBottomSheet = false)
    }
}

/**
 * Static preview of the not-allowed branch of showInfoDialog, with a no-op close.
 */
@Preview
@Composable
fun TyreInfoDetailBottomSheetTyreChangeNotAllowed() {
    AlphabetTheme {
        AlphaBottomSheet(
        title = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_title),
        body = stringResource(R.string.appointment_booking_nl_tyrechange_information_bottomsheet_notallowed_body),
        onCloseClick = { }
        )
    }
}

/**
 * Static preview of the contact branch of showInfoDialog, with a fixed provider name filled into
 * both format strings.
 */
@Preview
@Composable
fun TyreInfoDetailBottomSheetTyreProvidedBy() {
    AlphabetTheme {
          AlphaBottomSheet(
        title = stringResource(
            R.string.appointment_booking_nl_tyrechange_information_bottomsheet_contact_title,
        "Toyoto"
        ),
        body = stringResource(
            R.string.appointment_booking_nl_tyrechange_information_bottomsheet_contact_body,
            "Toyoto" ),
        onCloseClick = {  }
    )
    }
}
