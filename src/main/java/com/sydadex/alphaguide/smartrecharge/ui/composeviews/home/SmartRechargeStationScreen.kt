/*
 * Builds the Compose screen where the user picks a smart-recharge station. It shows the stations
 * from SmartRechargeViewStateStation as selectable cards, or a spinner or location error, and
 * hosts a modal bottom sheet for error and remove-card dialogs. SmartRechargeStationScreen owns
 * the shared state: the selected card index, the next-button flag, the dimming flag and the sheet
 * state. StationScreenContent writes the index and the flag, and the bottom bar reads both to hand
 * the selected station to onNextPressed. A failed view state opens the sheet through a
 * LaunchedEffect, and SheetContent decides from that same state which dialog fills it.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_green
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_light_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_red
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.GroupedConnectors
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.PlugType
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationViewData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateStation
import com.sydadex.alphaguide.utils.appendKw
import com.google.accompanist.flowlayout.FlowRow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Header for the station list, with padding on the start, end and bottom only.
 */
@Composable
internal fun PreTextHeaderContent() {
    // Each string id comes from a freshly constructed SmartRechargeStationViewData, so the header
    // has no state of its own and only needs resources.
    PretextHeaderComp(
        modifier =
        Modifier
            .padding(
                start = 32.dp,
                end = 32.dp,
                bottom = 32.dp
            ),
        data =
        PreTextHeaderData(
            title = stringResource(id = SmartRechargeStationViewData().title),
            subTitle = stringResource(id = SmartRechargeStationViewData().subTitle)
        )
    )
}

/**
 * Full-width outlined bar button; SmartRechargeStationScreen passes it either the next-station
 * action or the retry action.
 */
@Composable
fun RefreshButton(
    onRefreshPressed: () -> Unit
) {
    // The 94dp bottom padding lifts the button above the bottom edge of the bar slot.
    Box(
        modifier =
        Modifier
            .padding(
                start = 32.dp,
                top = 0.dp,
                end = 32.dp,
                bottom = 94.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is always recharge_selectstation_next_button, whether the button advances or
        // retries.
        OutlinedButton(
            onClick = onRefreshPressed,
            modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            border = BorderStroke(1.dp, alpha_black),
            shape = RoundedCornerShape(4.dp),
            content = {
                Text(
                    text = stringResource(R.string.recharge_selectstation_next_button),
                    color = alpha_black,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button,
                    modifier = Modifier.wrapContentHeight()
                )
            }
        )
    }
}

/**
 * True when at least one connector of the station is available; a station with an empty connectors
 * list yields false, which keeps the next button disabled. It reads connectors, not the
 * groupedConnectors shown as tiles.
 */
internal fun checkIfConnectorHasAvailablePlugs(
    selectedStation: SmartRechargeStationData
): Boolean {
    return selectedStation.connectors.any { connectors -> connectors.available }
}

@Composable
private fun IconWithDistanceTextContent(
    data: SmartRechargeStationData
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_standard_pin_default),
            modifier = Modifier
                .padding(end = 4.dp)
                .size(14.dp),
            contentDescription = ""
        )
        // When showInKm is set, calculatedDistance is divided by 1000 before the km unit string is
        // appended, so 2500 is shown in kilometres; whether the fraction survives depends on the
        // numeric type of calculatedDistance. Otherwise the raw value gets the other distance
        // unit.
        val distance: String =
            if (data.showInKm) {
                "${data.calculatedDistance / 1000} ${stringResource(R.string.recharge_selectedstation_card_distance_km)}"
            } else {
                "${data.calculatedDistance} ${stringResource(R.string.recharge_selectstation_card_distance)}"
            }
        Text(
            text = distance,
            color = alpha_black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1
        )
    }
}

@Composable
private fun TitleTextContent(
    data: SmartRechargeStationData
) {
    // Uses the operator name as the card title, 8dp below the distance row.
    Text(
        text = data.operatorName,
        modifier = Modifier
            .padding(top = 8.dp),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.h3
    )
}

@Composable
fun AddressTextContent(
    stationData: SmartRechargeStationData
) {
    // Lays the address out over three lines: street, then zip code and city, then country.
    Text(
        text = "${stationData.street}\n${stationData.zipCode} ${stationData.city}\n${stationData.country}",
        fontWeight = FontWeight.Light,
        style = MaterialTheme.typography.h4
    )
}

@Composable
fun SeeMapButtonContent(
    stationData: SmartRechargeStationData,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit
) {
    // Remembering the lambda keyed on the station and the callback keeps onClick stable across
    // recompositions with the same inputs, and binds the callback to this card's station.
    val onClick = remember(stationData, onSeeMapClicked) { { onSeeMapClicked(stationData) } }
    OutlinedButton(
        onClick = onClick,
        modifier =
        Modifier
            .padding(top = 10.dp)
            .height(32.dp),
        border = BorderStroke(1.dp, alpha_black),
        shape = RoundedCornerShape(3.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        content = {
            Text(
                text = stringResource(id = SmartRechargeStationViewData().seeMapText),
                modifier =
                Modifier
                    .padding(top = 0.dp, bottom = 0.dp)
                    .height(MinTouchAreaDimens),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.button
            )
        }
    )
}

/**
 * Emits its parts without its own layout, so they stack inside the caller's card Column in
 * StationScreenContent, ending with the connector tiles.
 */
@Composable
fun StationItemContent(
    stationData: SmartRechargeStationData,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit
) {
    IconWithDistanceTextContent(data = stationData)
    TitleTextContent(data = stationData)
    AddressTextContent(stationData = stationData)
    SeeMapButtonContent(
        stationData = stationData,
        onSeeMapClicked = onSeeMapClicked
    )
    ConnectorScreenContent(stationData = stationData)
}

@Composable
fun ConnectorScreenContent(
    stationData: SmartRechargeStationData
) {
    // FlowRow wraps connector tiles onto new lines once a row is full.
    FlowRow(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                top = 16.dp
            ),
    ) {
        // One tile per grouped connector entry, so several plugs of one kind share a tile.
        for (connectors in stationData.groupedConnectors) {
            ConnectorIconContent(connectors = connectors)
        }
    }
}

@Composable
private fun ConnectorIconContent(connectors: GroupedConnectors) {
    // Each tile takes 0.33 of the row width, so at most three fit on a line before FlowRow wraps.
    Column(
        modifier =
        Modifier
            .fillMaxWidth(0.33f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The group's available flag picks both the status string id and its colour: green for
        // available, red otherwise.
        val availableText = if (connectors.available) {
            SmartRechargeStationViewData().connector_available
        } else {
            SmartRechargeStationViewData().connector_unavailable
        }
        val color = if (connectors.available) alpha_green else alpha_red

        // The icon comes from the plug type through PlugType.getConnectorIconByType.
        Image(
            painter = painterResource(id = PlugType.getConnectorIconByType(connectors.plugType)),
            contentDescription = "connector icon",
        )
        // The power value is turned into text and given the kW suffix through appendKw.
        Text(
            text = connectors.maxPowerKw.toString().appendKw(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h4
        )
        Text(
            text = stringResource(id = availableText),
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h5
        )
    }
}

/**
 * Renders the station cards. state holds the selected index that the bottom bar also reads, and
 * enableNextButton reports whether the selected station has an available plug.
 */
@Composable
internal fun StationScreenContent(
    state: MutableState<Int>,
    station: SmartRechargeViewStateStation,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit,
    enableNextButton: (Boolean) -> Unit,
    coroutineScope: CoroutineScope
) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (station.success.isNotEmpty()) {
            // Clamps a stale selection when the list shrinks: with index 3 selected and a new list
            // of two stations, lastIndex is 1, so the index drops back to 0 before it is used
            // below.
            if (state.value > station.success.lastIndex) state.value = 0
            // Runs on every composition, so the next-button flag follows the selected station even
            // when the list changes without a click.
            enableNextButton(checkIfConnectorHasAvailablePlugs(station.success[state.value]))
            station.success.forEachIndexed { index, data ->
                val borderColor = if (index == state.value) alpha_icons_pink else alpha_light_grey
                // A separate remembered interaction source for each card, tied to the card's
                // position in the loop.
                val interactionSource = remember { MutableInteractionSource() }
                // Clicking a card selects it without a ripple
                val cardColumnClick =
                    Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                if (index != state.value) {
                                    // The 100ms delay comes before the selection switches; the
                                    // index is captured per card, and the availability check reads
                                    // the list captured when this card was composed.
                                    coroutineScope.launch {
                                        delay(100)
                                        state.value = index
                                        enableNextButton(checkIfConnectorHasAvailablePlugs(station.success[state.value]))
                                    }
                                }
                            }
                        )
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                        .border(2.dp, borderColor, RoundedCornerShape(4))
                        .padding(16.dp)
                Column(
                    modifier =
                    cardColumnClick,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StationItemContent(stationData = data, onSeeMapClicked = onSeeMapClicked)
                }
            }
            // The info note follows the last card and changes wording when the screen was reached
            // from a point of interest.
            InfoBox(navigatedFromPoi = station.navigatedFromPoi)
        } else if (station.isLoading) {
            // The spinner shows only while the list is empty and loading; an empty list that is
            // not loading leaves the column blank, and the bottom bar offers retry instead.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = alpha_blue
                )
            }
        }
    }
}

@Composable
private fun InfoBox(navigatedFromPoi: Boolean) {
    // Info strip clipped to rounded corners before the light-blue background is drawn, so the
    // background follows the rounding.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 32.dp)
            .clip(shape = RoundedCornerShape(10))
            .background(alpha_light_blue)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ico_info),
            contentDescription = "info",
            modifier = Modifier
                .padding(end = 8.dp)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = if (navigatedFromPoi) stringResource(R.string.recharge_selectstation_info_poi) else stringResource(R.string.recharge_selectstation_info),
            modifier = Modifier
                .padding(end = 4.dp)
                .align(Alignment.CenterVertically),
            style = MaterialTheme.typography.h5,
        )
    }
}

@Composable
internal fun LocationErrorScreen(@StringRes errorMessage: Int) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(id = errorMessage),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 32.dp,
                    top = 24.dp,
                    end = 32.dp,
                    bottom = 0.dp
                ),
            color = alpha_red,
        )
    }
}

/**
 * Entry screen. Callbacks go out for next, back, remove card, map and retry, and the view state
 * decides between list, spinner, location error and the bottom-sheet dialogs.
 */
@ExperimentalMaterialApi
@Composable
fun SmartRechargeStationScreen(
    smartRechargeStationViewState: SmartRechargeViewStateStation,
    onNextPressed: (SmartRechargeStationData) -> Unit,
    onRemoveCardClicked: () -> Unit,
    onBack: () -> Unit,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit,
    onTryAgain: () -> Unit
) {
    // These two flags use rememberSaveable and survive recreation; the selected index inside
    // content uses plain remember and starts again at 0.
    val enableNextButton = rememberSaveable { mutableStateOf(false) }
    val dimBackground = rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // HalfExpanded is both skipped and refused in confirmValueChange, so the sheet only moves
    // between Hidden and Expanded.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
            skipHalfExpanded = true
        )
    // Stable setter handed down, so StationScreenContent can write the next-button flag.
    val enableNext = remember(enableNextButton) { { it: Boolean -> enableNextButton.value = it } }
    // Retry clears the dimming, starts hiding the sheet in a coroutine, and calls onTryAgain right
    // away without waiting for the hide animation.
    val onTryAgainAction = remember(dimBackground, onTryAgain, coroutineScope, sheetState) { { dimBackground.value = false; coroutineScope.launch { sheetState.hide() }; onTryAgain() } }
    // Shared sheet toggle: COLLAPSED hides the sheet and clears the dimming; every other dialog
    // state shows it and dims the top bar. Which content appears is chosen separately by
    // SheetContent.
    val onButtonClick =
        remember(dimBackground, coroutineScope, sheetState) {
            { dialogState: SmartRechargeBottomDialogState ->
                when (dialogState) {
                    SmartRechargeBottomDialogState.COLLAPSED -> {
                        coroutineScope.launch { sheetState.hide() }
                        dimBackground.value = false
                    }
                    else -> {
                        coroutineScope.launch { sheetState.show() }
                        dimBackground.value = true
                    }
                }
            }
        }
    // Top-bar card action; ignored while loading so the remove-card sheet cannot open over a
    // pending request.
    val onInfoPress =
        remember(smartRechargeStationViewState, onButtonClick) {
            {
                if (!smartRechargeStationViewState.isLoading) {
                    onButtonClick.invoke(SmartRechargeBottomDialogState.REMOVE_CARD_DIALOG_SCREEN)
                }
            }
        }
    // Reruns whenever a different view state arrives. Failures marked as no stations found or no
    // location found open no sheet: the first leaves an empty list with a retry button, the second
    // shows LocationErrorScreen.
    LaunchedEffect(smartRechargeStationViewState) {
        if (smartRechargeStationViewState.failure) {
            if (!smartRechargeStationViewState.error.noStationsFound && !smartRechargeStationViewState.noLocationFound)
                onButtonClick.invoke(SmartRechargeBottomDialogState.ERROR_SCREEN)
        }
    }
    // Sheet gestures are off, so only the callbacks above open or close the sheet.
    ModalBottomSheetLayout(
        modifier =
        Modifier
            .navigationBarsPadding()
            .statusBarsPadding(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetContent = {
            SheetContent(
                onPrimaryButtonClicked = onTryAgainAction,
                onSecondaryButtonClicked = onBack,
                onRemoveCardClicked = onRemoveCardClicked,
                onDialogAction = onButtonClick,
                station = smartRechargeStationViewState
            )
        },
        content = {
            val state = remember { mutableStateOf(0) }
            AlphabetScaffold(
                topBar = {
                    // The card icon opens the remove-card dialog through onInfoPress.
                    SmartRechargeTopBarContent(onBack, dimBackground, onInfoPress)()
                },
                content = {
                    if (smartRechargeStationViewState.noLocationFound)
                        LocationErrorScreen(R.string.smartpay_currentstation_locationnotfound)
                    else
                        StationScreenContent(
                            state = state,
                            station = smartRechargeStationViewState,
                            onSeeMapClicked = onSeeMapClicked,
                            enableNextButton = enableNext,
                            coroutineScope = coroutineScope
                        )
                },
                modifier = Modifier.fillMaxSize(),
                bottomBar = {
                    if (smartRechargeStationViewState.success.isNotEmpty()) {
                        // The next action does nothing while the flag is false; otherwise it
                        // passes the station at the selected index, which StationScreenContent
                        // keeps in range. With no stations and no loading, the same button runs
                        // the retry action instead.
                        RefreshButton(
                            onRefreshPressed = {
                                if (enableNextButton.value) {
                                    onNextPressed(smartRechargeStationViewState.success[state.value])
                                }
                            }
                        )
                    } else if (!smartRechargeStationViewState.isLoading)
                        RefreshButton(onTryAgainAction)
                }
            )
        }
    )
}

/**
 * Chooses the sheet's content from the view state, not from the dialog state passed to
 * onDialogAction.
 */
@ExperimentalMaterialApi
@Composable
internal fun SheetContent(
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    onRemoveCardClicked: () -> Unit,
    onDialogAction: (SmartRechargeBottomDialogState) -> Unit,
    station: SmartRechargeViewStateStation
) {
    // A non-empty serverError takes precedence over noInternetConnection. A failure with neither
    // leaves the sheet empty. Any state that is not a failure, or is a no-stations failure, shows
    // the remove-card sheet, whose close button is routed back through onDialogAction.
    if (station.failure && !station.error.noStationsFound) {
        if (station.error.serverError.isNotEmpty()) {
            // Error dialog: the first button retries, the second goes back.
            BottomSheetContent(
                dialogData =
                DialogData(
                    buttonActions = ButtonActions.TWO_ACTIONS,
                    onFirstButtonClicked = remember(onPrimaryButtonClicked) { { onPrimaryButtonClicked() } },
                    onSecondButtonClicked = remember(onSecondaryButtonClicked) { { onSecondaryButtonClicked() } },
                    dialogType = DialogType.ERROR,
                    titleText = stringResource(R.string.generic_error),
                    bodyText = stringResource(R.string.generic_something_wrong)
                )
            )
        } else if (station.error.noInternetConnection) {
            // Offline dialog with the same two actions as the error dialog, but the INFO type and
            // network strings.
            BottomSheetContent(
                dialogData =
                DialogData(
                    buttonActions = ButtonActions.TWO_ACTIONS,
                    onFirstButtonClicked = remember(onPrimaryButtonClicked) { { onPrimaryButtonClicked() } },
                    onSecondButtonClicked = remember(onSecondaryButtonClicked) { { onSecondaryButtonClicked() } },
                    dialogType = DialogType.INFO,
                    titleText = stringResource(R.string.generic_network_unavailable_title),
                    bodyText = stringResource(R.string.generic_network_unavailable_message),
                )
            )
        }
    } else
        RemoveCardBottomSheet(
            onRemoveCardClicked = remember(onRemoveCardClicked) { { onRemoveCardClicked() } },
            onCloseButtonPressed = remember(onDialogAction) { { it: SmartRechargeBottomDialogState -> onDialogAction(it) } }
        )
}

/**
 * Preview of the connector tiles for a default-constructed SmartRechargeStationData.
 */
@Preview
@Composable
fun ConnectorPreview() {
    ConnectorScreenContent(
        stationData = SmartRechargeStationData()
    )
}
