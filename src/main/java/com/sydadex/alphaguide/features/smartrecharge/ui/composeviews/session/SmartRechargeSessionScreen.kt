/*
 * Shows a smart-recharge session screen with a background, a loading spinner or charging icon, a
 * title, a body text and a bottom bar, and raises a modal error sheet when the session state
 * reports a failure. SmartRechargeSessionScreen wraps a Scaffold in a ModalBottomSheetLayout and
 * passes the view data to SmartRechargeSessionScreenContent and SmartRechargeSessionBottomBar. The
 * sheet state is shared through the onAction lambda. A state change with failure set opens the
 * sheet, and each dialog's retry button calls onRetry and then closes it. Preview composables
 * render only the content part.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.session

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.shared.InfoText
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionViewData
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeViewStateSession
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SmartRechargeSessionScreen(
    sessionScreenData: SmartRechargeSessionViewData,
    state: SmartRechargeViewStateSession,
    onBackPressed: () -> Unit,
    onStoppedPressed: () -> Unit = {},
    onRetry: () -> Unit
) {
    // Because enabled is false, this handler does not intercept system back presses. Within this
    // screen, onBackPressed is reached through each dialog's cancel action.
    BackHandler(false) { onBackPressed() }
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. confirmValueChange rejects HalfExpanded and skipHalfExpanded is
    // set, so the sheet only moves between Hidden and Expanded.
    val sheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, confirmValueChange = {
            (it != ModalBottomSheetValue.HalfExpanded)
        }, skipHalfExpanded = true)

    // COLLAPSED goes to collapseSheet, and every other value, such as ERROR_SCREEN, goes to
    // expandSheet. Each call runs in a new coroutine from the remembered scope, so click handlers
    // and effects can call this lambda directly.
    val onAction: (state: SmartRechargeBottomDialogState) -> Unit = { dialogState ->
        when (dialogState) {
            SmartRechargeBottomDialogState.COLLAPSED -> coroutineScope.launch {
                collapseSheet(
                    sheetState
                )
            }
            else -> coroutineScope.launch { expandSheet(sheetState) }
        }
    }

    // The effect restarts only when state is no longer equal to the previous value. An equal state
    // with failure set does not reopen the sheet. A state without failure does not close it
    // either; closing happens through the retry buttons.
    LaunchedEffect(key1 = state) {
        if (state.failure) {
            onAction(SmartRechargeBottomDialogState.ERROR_SCREEN)
        }
    }

    // Despite its name, this is the modifier for the sheet layout, and it keeps the layout above
    // the navigation bar.
    val message = Modifier.navigationBarsPadding()
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

    ModalBottomSheetLayout(sheetContent = {
        if (state.failure) {
            // After a retry with no connection, the sheet is collapsed straight away. The
            // server-error retry below collapses it the same way.
            if (state.error.noInternetConnection) {
                // The no-connection case uses the INFO dialog type with network-unavailable texts.
                // Its buttons behave like the server-error dialog's buttons.
                BottomSheetContent(DialogData(
                    buttonAction = ButtonActions.TWO_ACTIONS,
                    mainButtonAction = {
                        onRetry()
                        onAction.invoke(SmartRechargeBottomDialogState.COLLAPSED)
                    },
                    cancelAction = { onBackPressed() }, type = DialogType.INFO,
                    title = stringResource(id = R.string.generic_network_unavailable_title),
                    description = stringResource(id = R.string.generic_network_unavailable_message)
                ))
            } else {
                // Maps the server error code to a description. For example, "FAILED_TO_START"
                // gives the invalid-session text, "RESOURCE_NOT_FOUND" gives the not-found text,
                // and any other value falls back to the generic something-wrong text.
                val description: String = when (state.error.serverError) {
                    "FAILED_TO_START" -> stringResource(id = R.string.recharge_session_invalid)
                    "RESOURCE_NOT_FOUND" -> stringResource(id = R.string.recharge_session_error_notfound)
                    else -> stringResource(id = R.string.generic_something_wrong)
                }
                // The event is tracked once per failure state, not on every recomposition of
                // this branch while the error sheet stays composed.
                LaunchedEffect(key1 = state) {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.startChargingFailed)
                }
                // The title is always the generic error string. Only the description changes with
                // the server error code.
                BottomSheetContent(DialogData(
                    buttonAction = ButtonActions.TWO_ACTIONS,
                    type = DialogType.ERROR,
                    title = stringResource(id = R.string.generic_error),
                    description = description,
                    mainButtonAction = {
                        onRetry()
                        onAction.invoke(SmartRechargeBottomDialogState.COLLAPSED)
                    },
                    cancelAction = { onBackPressed() }
                ))
            }
        } else {
            // 1.dp placeholder sheet content while there is no error to show
            Box(modifier = Modifier.size(1.dp))
        }
    }, modifier = message, sheetState = sheetState, sheetGesturesEnabled = false, sheetShape = shape) {
        // The Scaffold places the bottom bar and passes its inner padding to the content, so the
        // content can leave room for the bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = { SmartRechargeSessionBottomBar(sessionScreenData, onStoppedPressed) },
            content = {
                SmartRechargeSessionScreenContent(sessionScreenData, it)
            }
        )
    }
}

/**
 * The background image is emitted before the Column, so it draws underneath the text when the
 * parent stacks them, as Scaffold content does.
 */
@Composable
fun SmartRechargeSessionScreenContent(sessionScreenData: SmartRechargeSessionViewData, paddingValues: PaddingValues) {
    Image(
        painter = painterResource(id = R.drawable.background_image),
        contentDescription = "background_image",
        contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize()
    )
    // The 120.dp top offset pushes the text block down over the background. Only the bottom inset
    // from the scaffold is applied, so the text stays above the bottom bar.
    Column(modifier = Modifier
        .fillMaxSize()
        .padding(top = 120.dp, bottom = paddingValues.calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier
            .padding(32.dp)
            .fillMaxSize()
        ) {
            Column() {
                // While showLoading is true, a 68.dp white spinner takes the place of the charging
                // icon. The title and body below it are shown in both cases.
                if (sessionScreenData.showLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(68.dp), color = alpha_white,
                        strokeWidth = 1.dp)
                } else {
                    Icon(painter = painterResource(id = R.drawable.bigicon_charging),
                        contentDescription = null, tint = alpha_white)
                }
                // The view data holds string resource ids rather than text, so title and body are
                // resolved here.
                val message = stringResource(id = sessionScreenData.title)
                // The title takes 90% of the available width.
                Text(text = message, modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .padding(top = 32.dp), color = alpha_white, style = MaterialTheme.typography.h1)
                InfoText(text = stringResource(id = sessionScreenData.body),
                    color = alpha_white,
                    style = MaterialTheme.typography.body1)
            }
        }

    }
}

/**
 * Renders only the content part with created-session data and empty padding, so the preview shows
 * neither the sheet nor the bottom bar.
 */
@Preview(showBackground = true)
@Composable
fun SmartRechargeSessionUnLockPreview() {
    SmartRechargeSessionScreenContent(
        SmartRechargeSessionViewData.createdSessionData { },
        PaddingValues()
    )
}
