/*
 * Builds the screen where the user picks one charging connector and then presses Next, with a
 * bottom sheet for removing the charge card. SmartRechargeConnectorScreen owns all the state: the
 * chosen connector, the Next-button flag, the dim flag and the sheet state. It passes these down
 * through SmartRechargeListContent to ConnectorListContent, where a row tap fills the chosen
 * connector and enables Next. The top-bar card icon and the sheet both send actions through
 * onDialogAction, which opens or closes the sheet and sets the dim flag. A snapshotFlow watcher
 * clears the dim flag when the sheet closes by another route, such as a scrim tap.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.connector

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.home.RemoveCardBottomSheet
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared.DimmedBox
import com.sydadex.alphaguide.smartrecharge.ui.home.SmartRechargeHomeViewModel
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.Connectors
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.PlugType
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeConnectorViewData
import com.sydadex.alphaguide.utils.appendKw

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

/**
 * Draws one selectable row and divider per available connector and reports the first tap upward
 * through enableNextButton and selectedConnector.
 */
@Composable
fun ConnectorListContent(
    selectedConnector: MutableState<Connectors>,
    connectors: List<Connectors>,
    enableNextButton: (Boolean) -> Unit,
) {
    // Holds the index into the full connectors list, not a count of visible rows, so -1 means
    // nothing is chosen yet. Because the index counts hidden connectors too, connectors[index] in
    // onClick always returns the row that was tapped.
    val selectedOption = remember { mutableStateOf(-1) }
    // A connector with available false gets no row and no divider. Its index is still skipped, so
    // with [A(unavailable), B] tapping B stores index 1.
    connectors.forEachIndexed { index, connector ->
        if (connector.available) {
            val selected = (selectedOption.value == index)
            Column(
                modifier = Modifier
                    // Radio-style selection without ripple indication
                    .composed {
                        // selectable sits inside composed so that remember can keep one
                        // MutableInteractionSource per row across recompositions.
                        selectable(
                            selected = selected,
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            role = Role.RadioButton,
                            onClick = {
                                enableNextButton(true)
                                selectedOption.value = index
                                selectedConnector.value = connectors[selectedOption.value]
                            }
                        )
                    }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 32.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The plug icon comes from PlugType.getConnectorIconByType using the
                        // connector's plugType.
                        Icon(
                            painter = painterResource(id = PlugType.getConnectorIconByType(connector.plugType)),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(32.dp)
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The connector's externalId is shown as its name, in semibold.
                            Text(
                                text = connector.externalId,
                                style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.SemiBold)
                            )
                            // Power is rounded to the nearest whole number before appendKw runs,
                            // so 49.6 becomes "50" plus the kW suffix and 22.4 becomes "22".
                            Text(
                                text = "${
                                    connector.maxPowerKw.roundToInt().toString().appendKw()
                                }",
                                style = MaterialTheme.typography.h4
                            )
                        }
                    }
                    // The right-hand icon shows which row is chosen. It reads selectedOption
                    // directly, so the old row's checkmark clears when a new row is tapped.
                    Icon(
                        painter = painterResource(
                            id = if (selectedOption.value == index) {
                                R.drawable.ico_checkmark
                            } else {
                                R.drawable.ic_radio_button_unselected
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = alpha_blue
                    )
                }
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = alpha_light_grey
            )
        }
    }
}

/**
 * Wires the connector list, the Next button and the remove-card sheet together. onNext receives
 * the connector that was last tapped.
 */
@Composable
fun SmartRechargeConnectorScreen(
    connectors: List<Connectors>,
    onBack: () -> Unit,
    onNext: (connector: Connectors) -> Unit,
    viewModel: SmartRechargeHomeViewModel,
) {
    // Uses rememberSaveable, so the dim overlay state survives a configuration change even though
    // the sheet state and the row selection are rebuilt.
    val shouldDimBackground = rememberSaveable { mutableStateOf(false) }
    // Remembered like the row selection, so both reset together on a configuration change.
    val enableNextButton = remember {
        mutableStateOf(false)
    }

    val scope = rememberCoroutineScope()
    // The sheet may only be Hidden or Expanded. confirmValueChange rejects HalfExpanded as a
    // target.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // Keyed on the state object, so the lambda stays the same instance across recompositions and
    // does not force the list to recompose.
    val enableButtonAction = remember(enableNextButton) {
        { enable: Boolean ->
            enableNextButton.value = enable
        }
    }

    // Sets the dim flag at once while the sheet animation runs in the coroutine scope, so the
    // scrim appears as the sheet starts to move.
    val onDialogAction = remember(shouldDimBackground, scope, sheetState) {
        { action: SmartRechargeBottomDialogState ->
            when (action) {
                // COLLAPSED is the only action that closes the sheet.
                SmartRechargeBottomDialogState.COLLAPSED -> {
                    scope.launch {
                        sheetState.hide()
                    }
                    shouldDimBackground.value = false
                }

                else -> {
                    scope.launch {
                        sheetState.show()
                    }
                    shouldDimBackground.value = true
                }
            }
        }
    }

    // Clears the dim flag whenever the sheet heads to hidden, including a scrim tap.
    LaunchedEffect(sheetState) {
        // Reacts to targetValue rather than currentValue, so the flag clears as soon as the sheet
        // starts to hide, not after the animation ends. It only ever clears the flag;
        // onDialogAction is what sets it.
        snapshotFlow { sheetState.targetValue }.collect { target ->
            if (target == ModalBottomSheetValue.Hidden) {
                shouldDimBackground.value = false
            }
        }
    }

    // Swiping is off, so the sheet closes through onDialogAction, a scrim tap or a card removal
    // that leaves the screen.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetContent = {
            val onRemoveCard = remember(viewModel, onBack) {
                {
                    // The success event is logged before the removal runs, then onBack leaves the
                    // screen. Calling onBack last means the sheet and screen go away only after
                    // the view model has been told.
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.disconnectedChargeCardSuccessfully)
                    viewModel.onRemoveCard()
                    onBack()
                }
            }
            RemoveCardBottomSheet(onRemoveCard, onDialogAction)
        },
    ) {
        // Starts as a default Connectors(). This value is never sent while Next is disabled,
        // because enableNextButton is false until a row has been tapped.
        val selectedConnector = remember { mutableStateOf(Connectors()) }
        // AlphaTopAppBar gets the same dim flag as showScrim, so the toolbar dims together with
        // the content while the sheet is open.
        AlphabetScaffold(
            topBar = {
                val topBarActions: @Composable RowScope.() -> Unit =
                    {
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_card,
                            action = remember(onDialogAction) {
                                { onDialogAction(SmartRechargeBottomDialogState.REMOVE_CARD_DIALOG_SCREEN) }
                            }
                        )
                    }
                AlphaTopAppBar(
                    navigationAction = onBack,
                    actions = topBarActions,
                    showScrim = shouldDimBackground.value
                )
            },
            bottomBar = {
                ButtonMediumPrimary(
                    title = stringResource(id = SmartRechargeConnectorViewData().buttonText),
                    enabled = enableNextButton.value,
                    onClick = remember(onNext, enableNextButton) {
                        {
                            // Sends the connector and then disables Next. A second tap cannot fire
                            // until the user taps a row again, and tapping the already-chosen row
                            // is enough to re-enable it.
                            onNext(selectedConnector.value)
                            enableNextButton.value = false
                        }
                    }
                )
            },
        ) {
            // Receives the dim flag as a plain Boolean, so this subtree recomposes when the sheet
            // opens or closes.
            SmartRechargeListContent(
                selectedConnector = selectedConnector,
                shouldDimBackground = shouldDimBackground.value,
                connectors = connectors,
                enableNextButton = enableButtonAction,
            )
        }
    }
}

/**
 * Stacks the header and the connector list, and lays a full-size dim overlay on top while the
 * sheet is open.
 */
@Composable
fun SmartRechargeListContent(
    selectedConnector: MutableState<Connectors>,
    shouldDimBackground: Boolean,
    connectors: List<Connectors>,
    enableNextButton: (Boolean) -> Unit,
) {
    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PreTextHeaderContent()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                ConnectorListContent(
                    selectedConnector = selectedConnector,
                    connectors = connectors,
                    enableNextButton = enableNextButton
                )
            }
        }
        // DimmedBox is declared after the Column inside the Box, so it is drawn on top of the
        // header and the rows.
        if (shouldDimBackground) {
            DimmedBox(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Fills the header's title and subtitle from the string resource ids held by
 * SmartRechargeConnectorViewData.
 */
@Composable
fun PreTextHeaderContent() {
    PretextHeaderComp(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 8.dp),
        data = PreTextHeaderData(
            title = stringResource(id = SmartRechargeConnectorViewData().title),
            subTitle = stringResource(id = SmartRechargeConnectorViewData().subTitle)
        )
    )
}

/**
 * Passes an empty connector list, so only the header appears in the preview. The enableNextButton
 * lambda does nothing.
 */
@Preview
@Composable
fun SmartRechargeStationListPreview() {
    val selectedConnector: MutableState<Connectors> = remember { mutableStateOf(Connectors()) }
    val connectorList = listOf<Connectors>()
    val enableNextButton: (Boolean) -> Unit = remember { { _ -> } }

    SmartRechargeListContent(
        selectedConnector = selectedConnector,
        shouldDimBackground = false,
        connectors = connectorList,
        enableNextButton = enableNextButton
    )
}
