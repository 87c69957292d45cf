/*
 * Shows a smart recharge session screen: a stretched background, a spinner or completion icon, a
 * title and body text, a bottom bar, and a modal bottom sheet that reports failures. The session
 * view data drives the visible content, while the view state drives the error sheet. When a new
 * state reports a failure, a launched effect opens the sheet. In the sheet, the first button calls
 * onRetry and hides the sheet, and the second calls onBackPressed. The sheet cannot be dragged and
 * has no half-expanded stop, so only code opens or hides it.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.session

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
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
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
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared.InfoText
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionViewData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateSession

import kotlinx.coroutines.launch

@Composable
fun SmartRechargeSessionScreen(
    sessionScreenData: SmartRechargeSessionViewData,
    state: SmartRechargeViewStateSession,
    onBackPressed: () -> Unit,
    onStoppedPressed: () -> Unit = {},
    onRetry: () -> Unit
) {
    // While this screen is in composition, system back presses go to onBackPressed instead of the
    // default back dispatch.
    BackHandler {
        onBackPressed()
    }

    // show and hide are suspend functions, so they need this composition-bound scope; its jobs are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Setting skipHalfExpanded and rejecting HalfExpanded in confirmValueChange keeps the sheet
    // either Hidden or Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )

    // COLLAPSED hides the sheet, and every other value, such as ERROR_SCREEN, shows it. Each call
    // launches its own coroutine, so button click lambdas and the effect below can both call it
    // directly.
    val onDialogAction: (sheetState: SmartRechargeBottomDialogState) -> Unit = { dialogState ->
        when (dialogState) {
            SmartRechargeBottomDialogState.COLLAPSED -> {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
            else -> {
                coroutineScope.launch {
                    sheetState.show()
                }

            }
        }
    }

    // Keyed on state, so this reruns whenever an unequal state arrives. A later state with failure
    // false does not hide the sheet; only the retry button hides it.
    LaunchedEffect(state) {
        if (state.failure) {
            onDialogAction(SmartRechargeBottomDialogState.ERROR_SCREEN)
        }
    }

    // The sheet content is composed even while the sheet is hidden, so its branches follow the
    // current state at all times.
    ModalBottomSheetLayout(
        sheetContent = {
            if (state.failure) {
                // A missing connection takes priority over any server error code and shows the
                // network-unavailable texts as an info dialog.
                if (state.error.noInternetConnection)
                    BottomSheetContent(
                        DialogData(
                            buttonActions = ButtonActions.TWO_ACTIONS,
                            onFirstButtonClicked = {
                                onRetry()
                                onDialogAction(SmartRechargeBottomDialogState.COLLAPSED)
                            },
                            onSecondButtonClicked = {
                                onBackPressed()
                            },
                            dialogType = DialogType.INFO,
                            titleText = stringResource(R.string.generic_network_unavailable_title),
                            bodyText = stringResource(R.string.generic_network_unavailable_message)
                        )
                    )
                else {
                    // The server error code picks the body text. "FAILED_TO_START" gives the
                    // invalid-session text, "RESOURCE_NOT_FOUND" gives the not-found text, and any
                    // other value gives the generic text.
                    val message = when (state.error.serverError) {
                        "FAILED_TO_START" ->
                            stringResource(R.string.recharge_session_invalid)

                        "RESOURCE_NOT_FOUND" ->
                            stringResource(R.string.recharge_session_error_notfound)
                        else -> {
                            stringResource(R.string.generic_something_wrong)
                        }
                    }

                    // SideEffect runs after every successful recomposition of this branch, so the
                    // failure event is tracked on each recomposition rather than once per failure.
                    SideEffect {
                        AnalyticsModule.analyticsDelegate
                            .trackEvent(AnalyticsKeys.Home.SmartCharging.startChargingFailed)
                    }

                    BottomSheetContent(
                        DialogData(
                            buttonActions = ButtonActions.TWO_ACTIONS,
                            onFirstButtonClicked = {
                                onRetry()
                                onDialogAction(SmartRechargeBottomDialogState.COLLAPSED)
                            },
                            onSecondButtonClicked = {
                                onBackPressed()
                            },
                            dialogType = DialogType.ERROR,
                            titleText = stringResource(R.string.generic_error),
                            bodyText = message
                        )
                    )
                }
            }
            else {
                // With no failure, the sheet content is a 1dp box rather than being left empty.
                Box(
                    modifier = Modifier.size(1.dp)
                )
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    ) {
        // The Scaffold places the bottom bar and passes its insets to the content lambda, which
        // uses only the bottom inset.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                SmartRechargeSessionBottomBar(sessionScreenData, onStoppedPressed)
            }, content = {
                SmartRechargeSessionScreenContent(sessionScreenData, it)
            })
    }
}

@Composable
fun SmartRechargeSessionScreenContent(
    sessionScreenData: SmartRechargeSessionViewData,
    paddingValues: PaddingValues
) {
    // The background comes first in the content area, so the column is drawn over it. FillBounds
    // stretches the image to the full size without keeping its aspect ratio.
    Image(
        painter = painterResource(R.drawable.smart_recharge_session_background),
        contentDescription = "background_image",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    // The top offset is a fixed 120dp. The bottom padding comes from the Scaffold, so the text
    // stays clear of the bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = 120.dp,
                bottom = paddingValues.calculateBottomPadding()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // showLoading switches between a 68dp white spinner and the completion icon.
                if (sessionScreenData.showLoading)
                    CircularProgressIndicator(
                        modifier = Modifier.size(68.dp),
                        color = alpha_white,
                        strokeWidth = 1.dp
                    )
                else
                    Icon(
                        painter = painterResource(R.drawable.smart_recharge_complete),
                        contentDescription = null,
                        tint = alpha_white
                    )

                // title and body hold string resource ids that are resolved here. The title is
                // limited to 90% of the available width.
                Text(
                    text = stringResource(sessionScreenData.title),
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.90f)
                        .padding(top = 32.dp),
                    color = alpha_white,
                    style = AlphaTheme.typography.h1_regular
                )
                InfoText(
                    text = stringResource(sessionScreenData.body),
                    color = alpha_white,
                    style = AlphaTheme.typography.body
                )
            }
        }
    }
}

/**
 * The preview renders only the content, without the sheet or bottom bar, using created-session
 * data with an empty lambda.
 */
@Preview(showBackground = true)
@Composable
fun SmartRechargeSessionUnLockPreview() {
    SmartRechargeSessionScreenContent(
        sessionScreenData = SmartRechargeSessionViewData.createdSessionData { },
        PaddingValues()
    )
}
