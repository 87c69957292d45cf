/*
 * Renders a screen for choosing one charging station from the `success` list of a
 * `SmartRechargeViewStateStation`, with a modal bottom sheet for error dialogs and card removal.
 * The screen composable owns the shared state: a saveable flag that enables Next, a saveable dim
 * flag, the sheet state and the selected card index. `StationScreenContent` writes the selected
 * index and the Next flag back through lambdas, and the Next button reads them. Sheet opening and
 * closing always goes through `onDialogAction` or `onTryAgainAction`, which launch the sheet
 * animation on the remembered coroutine scope. `SheetContent` reads the same view state to decide
 * what the sheet shows.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.runtime.LaunchedEffect
import com.sydadex.alphaguide.core.modifiers.noRippleClickable
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_font_grey
import com.sydadex.alphaguide.core.theme.alpha_green
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_light_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_red
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.GroupedConnectors
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.PlugType
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeStationViewData
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeViewStateStation
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.utils.appendKw
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.R
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the station list, the bottom sheet and the Next and refresh buttons. Pressing Next passes
 * `success[selectedStation]` to `onNextPressed`.
 */
@ExperimentalMaterialApi
@Composable
internal fun SmartRechargeStationScreen(
    smartRechargeStationViewState: SmartRechargeViewStateStation,
    onNextPressed: (SmartRechargeStationData) -> Unit,
    onRemoveCardClicked: () -> Unit,
    onBack: () -> Unit,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit,
    onTryAgain: () -> Unit
) {
    // Starts false, so Next stays disabled until `StationScreenContent` reports that the selected
    // station has an available connector. `rememberSaveable` keeps it across configuration
    // changes.
    val enableNextButton = rememberSaveable { mutableStateOf(false) }
    // Follows whether the sheet has been asked to open, and is passed to the top bar as
    // `shouldDim`. It is set together with each expand or collapse request.
    val shouldDimBackground = rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // `skipHalfExpanded` together with a `confirmValueChange` that rejects `HalfExpanded` limits
    // the sheet to `Hidden` and `Expanded`.
    val modalSheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            it != ModalBottomSheetValue.HalfExpanded
        },
        skipHalfExpanded = true
    )

    // Keyed on the state holder, so the same lambda instance is reused across recompositions. Its
    // writes trigger recomposition of the Next button.
    val enableButtonAction = remember(enableNextButton) {{
            shouldEnable: Boolean -> enableNextButton.value = shouldEnable
    }}

    // The collapse runs asynchronously in the scope, while the dim flag is cleared and
    // `onTryAgain` is called at once. The reload therefore starts while the sheet is still
    // animating closed.
    val onTryAgainAction = remember(onTryAgain, shouldDimBackground, scope, modalSheetState) {{
        scope.launch { collapseBottomSheet(modalSheet = modalSheetState) }
        shouldDimBackground.value = false
        onTryAgain()
    }}

    // Every state other than `COLLAPSED` expands the sheet; for example, `ERROR_SCREEN` and
    // `REMOVE_CARD_DIALOG_SCREEN` both open it. The passed state only chooses open or closed, and
    // `SheetContent` picks what is shown from the view state.
    val onDialogAction = remember(shouldDimBackground, scope, modalSheetState) {{
        state: SmartRechargeBottomDialogState ->
        val show: Boolean = state != SmartRechargeBottomDialogState.COLLAPSED
        if (show) {
            scope.launch { expandBottomSheet(modalSheet = modalSheetState) }
        } else {
            scope.launch { collapseBottomSheet(modalSheet = modalSheetState) }
        }
        shouldDimBackground.value = show
    }}



    // Keyed on the view state so the captured `isLoading` is always the current one. A tap during
    // loading is ignored.
    val onTopCardIconClicked = remember(smartRechargeStationViewState, onDialogAction) {{
        //ensures the click action is only performed when loading animation isn't running
        if(!smartRechargeStationViewState.isLoading)
        onDialogAction.invoke(SmartRechargeBottomDialogState.REMOVE_CARD_DIALOG_SCREEN)
    }}

    // Runs again whenever the view state key changes. It opens the error sheet only for failures
    // that are neither `noStationsFound` nor `noLocationFound`; the `noStationsFound` case is
    // shown as the refresh button in the bottom bar instead.
    LaunchedEffect(key1 = smartRechargeStationViewState){
        if(smartRechargeStationViewState.failure && !smartRechargeStationViewState.error.noStationsFound && !smartRechargeStationViewState.noLocationFound)
        onDialogAction.invoke(SmartRechargeBottomDialogState.ERROR_SCREEN)
    }
    // With `sheetGesturesEnabled` set to false, the user cannot drag the sheet away, so only the
    // callbacks above close it.
    ModalBottomSheetLayout(
        sheetContent = { SheetContent(onTryAgainAction, onBack, onRemoveCardClicked, onDialogAction, station = smartRechargeStationViewState) },
        modifier = Modifier
            .navigationBarsPadding()
            .statusBarsPadding(),
        sheetState = modalSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    ) {
        // A plain `remember`, so the index is not kept across configuration changes, unlike the
        // two saveable flags. It starts at 0, the first station. `StationScreenContent` writes to
        // it when a card is tapped.
        val selectedStation = remember { mutableStateOf(0) }
        AlphabetScaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SmartRechargeTopBar(
                    title = stringResource(id = SmartRechargeStationViewData().station_top_bar_title),
                    onBack = {
                        onBack()
                    },
                    shouldDim = shouldDimBackground.value,
                    rightIconAction = onTopCardIconClicked
                )
            },
            bottomBar = {
                if (smartRechargeStationViewState.success.isNotEmpty()) {
                    // Shown only when the list is non-empty, so indexing `success` with the
                    // selected index has at least one element to read.
                    Button(
                        onClick = {
                            onNextPressed(smartRechargeStationViewState.success[selectedStation.value])
                        },
                        enabled = enableNextButton.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.recharge_selectstation_next_button),
                            style = MaterialTheme.typography.button
                        )
                    }
                } else if (smartRechargeStationViewState.error.noStationsFound) {
                    // Reuses `onTryAgainAction`, so a refresh also collapses the sheet and clears
                    // the dim flag before reloading.
                    RefreshButton(onRefreshPressed = onTryAgainAction)
                }
            },
            content = {
                Column(modifier = Modifier.fillMaxSize()) {
                    PreTextHeaderContent()
                    StationScreenContent(
                        state = selectedStation,
                        station = smartRechargeStationViewState,
                        onSeeMapClicked = onSeeMapClicked,
                        enableNextButton = enableButtonAction,
                        scope = scope
                    )
                }
            }
        )
    }

}

@Composable
private fun LocationErrorScreen(errorMessage: Int) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp, top = 24.dp),
            text = stringResource(id = errorMessage),
            color = alpha_red
        )
    }
}

/**
 * Builds the header from the title and subtitle resource ids of a new
 * `SmartRechargeStationViewData`.
 */
@Composable
private fun PreTextHeaderContent() {
    PretextHeaderComp(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 32.dp),
        data = PreTextHeaderData(
            stringResource(id = SmartRechargeStationViewData().title),
            stringResource(id = SmartRechargeStationViewData().subTitle)
        )
    )
}

/**
 * Draws one bordered card per station and highlights the card whose index equals `state`. It also
 * pushes the Next-button flag for the selected station to the parent on every composition. With an
 * empty list, it shows a spinner only while `isLoading` is true, and draws nothing otherwise.
 */
@Composable
private fun StationScreenContent(
    state: MutableState<Int>,
    station: SmartRechargeViewStateStation,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit,
    enableNextButton: (Boolean) -> Unit,
    scope: CoroutineScope
) {
    val stationList = station.success
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val dataLoaded = station.success.isNotEmpty()
        if (dataLoaded) {
            // Assumes `state.value` is a valid index into `success`.
            val selectedStation = stationList[state.value]
            // Called during composition, so the parent flag is recalculated each time this list
            // recomposes. An example is a fresh view state where index 0 has no available
            // connector, which leaves Next disabled.
            enableNextButton(checkIfConnectorHasAvailablePlugs(selectedStation))

            station.success.forEachIndexed { index, item ->
                val isStationSelected = index == state.value

                val borderColor = if (isStationSelected) {
                    alpha_icons_pink
                } else {
                    alpha_light_grey
                }

                Column(
                    modifier = Modifier
                        .noRippleClickable {
                            scope.launch {
                                // The index and the Next flag change together. For example,
                                // tapping card 2, whose connectors include an available one,
                                // selects it and enables Next.
                                state.value = index
                                enableNextButton(checkIfConnectorHasAvailablePlugs(stationList[index]))
                            }
                        }
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .border(2.dp, color = borderColor, shape = RoundedCornerShape(4))
                        .padding(16.dp)
                ) {
                    StationItemContent(item, onSeeMapClicked)
                }
            }
            // Placed after the last card. Its wording depends on whether the screen was reached
            // from a point of interest.
            InfoBox(navigatedFromPoi = station.navigatedFromPoi)
        } else {
            if (station.isLoading) {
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
}

/**
 * Stacks the card sections in this order inside the caller's `Column`: distance, operator,
 * address, map button, connectors.
 */
@Composable
fun StationItemContent(
    stationData: SmartRechargeStationData,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit
) {
    IconWithDistanceTextContent(stationData)
    TitleTextContent(stationData)
    AddressTextContent(stationData)
    SeeMapButtonContent(stationData, onSeeMapClicked)
    ConnectorScreenContent(stationData)
}

/**
 * Shows an error dialog only for a failure that is not `noStationsFound`. A server error takes
 * precedence over a missing connection, and a failure with neither shows no dialog content. Both
 * dialogs retry through `onTryAgain` and dismiss through `onBack`. In every other case, the sheet
 * holds the remove-card content.
 */
@Composable
@ExperimentalMaterialApi
private fun SheetContent(
    onTryAgain: () -> Unit,
    onBack: () -> Unit,
    onRemoveCard: () -> Unit,
    onDialogAction: (SmartRechargeBottomDialogState) -> Unit,
    station: SmartRechargeViewStateStation,
) {
    if (station.failure && !station.error.noStationsFound) {
        if (station.error.serverError.isNotEmpty()) {
            BottomSheetContent(
                DialogData(
                    actions = ButtonActions.TWO_ACTIONS,
                    onAction = onTryAgain,
                    onDismiss = onBack,
                    type = DialogType.ERROR,
                    title = stringResource(id = R.string.generic_error),
                    message = stringResource(id = R.string.generic_something_wrong)
                )
            )
        } else if (station.error.noInternetConnection) {
            BottomSheetContent(
                DialogData(
                    actions = ButtonActions.TWO_ACTIONS,
                    onAction = onTryAgain,
                    onDismiss = onBack,
                    type = DialogType.INFO,
                    title = stringResource(id = R.string.generic_network_unavailable_title),
                    message = stringResource(id = R.string.generic_network_unavailable_message)
                )
            )
        }
    } else {
        RemoveCardBottomSheet(
            onRemoveCard = onRemoveCard,
            onNavigate = onDialogAction
        )
    }
}

/**
 * Returns false when `connectors` is null or empty, and true as soon as any connector is
 * available. For example, connectors `[unavailable, available]` yield true.
 */
private fun checkIfConnectorHasAvailablePlugs(selectedStation: SmartRechargeStationData): Boolean {
    return selectedStation.connectors?.any { it.available } ?: false
}

@Composable
private fun IconWithDistanceTextContent(data: SmartRechargeStationData) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = R.drawable.ic_standard_pin_default),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .size(14.dp),
        )
        // When `showInKm` is set, the distance is divided by 1000 before the km label is added.
        // Otherwise the raw `calculatedDistance` is shown with the other distance label.
        Text(
            color = alpha_black,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.subtitle1,
            text = if (data.showInKm)
                (data.calculatedDistance / 1000).toString() + " " + stringResource(
                    id = R.string.recharge_selectedstation_card_distance_km
                )
            else
                data.calculatedDistance.toString() + " " + stringResource(id = R.string.recharge_selectstation_card_distance)
        )
    }
}

@Composable
private fun TitleTextContent(data: SmartRechargeStationData) {
    Text(
        modifier = Modifier.padding(top = 8.dp),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.h3,
        text = data.operatorName
    )
}

/**
 * Lays the address out on three lines: street, then zip code and city, then country.
 */
@Composable
fun AddressTextContent(stationData: SmartRechargeStationData) {
    Text(
        fontWeight = FontWeight.Light,
        style = MaterialTheme.typography.h4,
        text = stationData.street + "\n" + stationData.zipCode + " " + stationData.city + "\n" + stationData.country
    )
}

/**
 * An outlined button with a transparent background that hands its own station to
 * `onSeeMapClicked`.
 */
@Composable
fun SeeMapButtonContent(
    stationData: SmartRechargeStationData,
    onSeeMapClicked: (SmartRechargeStationData) -> Unit
) {
    val seeTheMapButtonOutline = BorderStroke(1.dp, alpha_black)
    val seeTheMapButtonShape = RoundedCornerShape(3.dp)
    val seeTheMapButtonModifier = Modifier
        .padding(top = 10.dp)
        .height(32.dp)
    val seeTheMapButtonColor = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent
    )

    OutlinedButton(
        onClick = {
            onSeeMapClicked(stationData)
        },
        modifier = seeTheMapButtonModifier,
        shape = seeTheMapButtonShape,
        border = seeTheMapButtonOutline,
        colors = seeTheMapButtonColor
    ) {
        Text(
            text = stringResource(id = R.string.recharge_seethemap_button),
            style = MaterialTheme.typography.button,
            color = alpha_black,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * `FlowRow` wraps the grouped connectors onto new lines. Because each item takes 0.33 of the
 * width, rows hold up to three groups.
 */
@Composable
fun ConnectorScreenContent(stationData: SmartRechargeStationData) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        stationData.groupedConnectors.forEach {
            ConnectorIconContent(connectors = it)
        }
    }
}

/**
 * One availability flag chooses both the label resource and its colour, so "available" always
 * shows in green and "unavailable" in red.
 */
@Composable
private fun ConnectorIconContent(connectors: GroupedConnectors) {
    Column(
        modifier = Modifier.fillMaxWidth(0.33f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val plugAvailableState = if (connectors.available) {
            SmartRechargeStationViewData().connector_available
        } else {
            SmartRechargeStationViewData().connector_unavailable
        }

        val plugAvailableColorState = if (connectors.available) {
            alpha_green
        } else {
            alpha_red
        }

        // The icon resource is resolved from the group's plug type through
        // `PlugType.getConnectorIconByType`.
        Image(
            painter = painterResource(id = PlugType.getConnectorIconByType(type = connectors.plugType)),
            contentDescription = "connector icon"
        )
        Text(
            style = MaterialTheme.typography.h4,
            text = connectors.maxPowerKw.toString().appendKw(),
            textAlign = TextAlign.Center
        )
        Text(
            style = MaterialTheme.typography.h5,
            text = stringResource(id = plugAvailableState),
            textAlign = TextAlign.Center,
            color = plugAvailableColorState
        )
    }
}

/**
 * An outlined full-width button that runs `onRefreshPressed`. The 94 dp bottom padding keeps it
 * above the bottom edge.
 */
@Composable
fun RefreshButton(onRefreshPressed: () -> Unit) {
    Box(
        modifier = Modifier.padding(
            start = 32.dp,
            top = 0.dp,
            end = 32.dp,
            bottom = 94.dp
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        OutlinedButton(
            onClick = onRefreshPressed,
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, color = alpha_black),
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.recharge_refresh_pressed),
                color = alpha_font_grey,
                style = MaterialTheme.typography.h3,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Renders the connector row for a default `SmartRechargeStationData`.
 */
@Preview
@Composable
fun ConnectorPreview() {
    ConnectorScreenContent(
        stationData = SmartRechargeStationData()
    )
}

/**
 * A tinted info strip below the station cards. It picks the point-of-interest message when
 * `navigatedFromPoi` is true, and the general one otherwise.
 */
@Composable
fun InfoBox(navigatedFromPoi: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
            .clip(RoundedCornerShape(10))
            .background(alpha_light_blue)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp),
            painter = painterResource(R.drawable.ico_info),
            contentDescription = "info"
        )
        Text(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 4.dp),
            style = MaterialTheme.typography.h5,
            text = if(navigatedFromPoi) stringResource(id = R.string.recharge_selectstation_info_poi) else stringResource(id = R.string.recharge_selectstation_info),
        )
    }
}
