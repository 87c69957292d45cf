/*
 * Shows the last mileage reading and lets the user type a new one, driven by the view model's
 * state flow. MileageUpdateLastReadScreen collects that state and renders either a loading copy of
 * the content or the live content wired to view-model methods. The content composable types digits
 * through a hidden number field and draws them from data.formattedViewValue. Sheet errors open a
 * modal bottom sheet, and inline errors show as text under the digits. Keyboard visibility, focus,
 * two pending flags and the sheet's hide events together decide whether a keyboard close cancels
 * the input or reopens editing.
 */
package com.sydadex.alphaguide.mileageupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.common.placeholder
import com.sydadex.alphaguide.core.compositionlocal.LocalLoading
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.StatusBar
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Content of the [MileageUpdateLastReadScreen]. This composable won't receive a [MileageUpdateLastReadScreenViewModel]
 * instance but will instead depend on simple data structures and callback methods to work.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MileageUpdateLastReadingContent(
    modifier: Modifier = Modifier,
    onInputChange: (String) -> Unit,
    onActionClick: () -> Unit,
    onFetchLastRead: () -> Unit,
    onSendUserInput: (Boolean) -> Unit,
    onCancelInput: () -> Unit,
    onTryAgain: () -> Unit,
    onBack: () -> Unit,
    error: MileageUpdateError?,
    onClearError: () -> Unit,
    onChangeToEditMode: () -> Unit,
    data: MileageUpdateLastReadViewData,
    isRequestOngoing: Boolean
) {
    // Used only by the InvalidUserEmail sheet button to open its link.
    val context = LocalContext.current
    val localFocusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Set on every composition while the keyboard is open, and consumed once the keyboard is
    // reported closed. It lets the close be handled a single time.
    var isFocusClearPending by remember { mutableStateOf(false) }
    // True means the next keyboard close is expected, from a mode change or a sheet opening, so it
    // must not count as a cancel. openKeyboard resets it.
    var isKeyboardClosePending by remember { mutableStateOf(false) }
    // Y of the trailing Spacer, updated on each layout. Before the first layout it is 0, so an
    // early scroll targets the top.
    var endOfColumnCoordinates by remember { mutableStateOf(0f) }
    val isKeyboardOpen by keyboardAsState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Rejecting HalfExpanded together with skipHalfExpanded leaves the sheet moving only between
    // Hidden and Expanded.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
        skipHalfExpanded = true
    )
    // Keeps the last sheet opened, even after it hides. The hide collector reads it to choose
    // between reopening the keyboard and calling onTryAgain.
    var currentBottomSheet by remember { mutableStateOf<MileageUpdateError>(MileageUpdateError.ErrorTooHigh) }

    // The error is stored before the coroutine starts, so sheetContent already renders it. Focus
    // is dropped first, which hides the keyboard. show() suspends until the sheet is shown, so the
    // analytics event is logged only after that.
    val openBottomSheet: (MileageUpdateError) -> Unit = { bottomSheet ->
        currentBottomSheet = bottomSheet
        // Clear focus of the text input before opening the bottom sheet.
        coroutineScope.launch {
            focusRequester.freeFocus()
            localFocusManager.clearFocus()
            state.show()
            addErrorEvent(currentBottomSheet)
        }
    }
    // Hiding is asynchronous; the visibility collector below reacts once the sheet is hidden.
    val closeBottomSheet: () -> Unit = { coroutineScope.launch { state.hide() } }
    // Focusing the hidden text field brings up the keyboard. Clearing the flag makes the next
    // unexpected close count as a cancel.
    val openKeyboard = {
        focusRequester.requestFocus()
        isKeyboardClosePending = false
    }
    // This does not hide the keyboard itself. It only marks the coming close as a mode change or
    // a sheet opening, so it is not taken for a cancel; clearFocus does the hiding.
    val closeKeyboard = {
        isKeyboardClosePending = true
    }

    // snapshotFlow first emits the current visibility; drop(1) skips it, and the filter keeps only
    // changes to hidden. Each time any sheet hides, whether by button, close or dismissal,
    // ErrorTooHigh reopens the keyboard and every other sheet calls onTryAgain. That call comes on
    // top of whatever its click handler already called.
    LaunchedEffect(key1 = state) {
        snapshotFlow { state.isVisible }
            .drop(1)
            .filter { isVisible -> !isVisible }
            .collect {
                if (currentBottomSheet == MileageUpdateError.ErrorTooHigh) {
                    openKeyboard()
                } else {
                    onTryAgain()
                }
            }
    }

    // Also runs on first composition. Leaving edit mode marks the close as expected before
    // clearing focus, so the keyboard going away does not trigger onCancelInput.
    LaunchedEffect(data.isInEditMode) {
        if (data.isInEditMode) {
            openKeyboard()
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageUpdate.editMode)
        } else {
            closeKeyboard()
            localFocusManager.clearFocus()
        }
    }

    // Scroll to the bottom of the screen to make the save button visible.
    LaunchedEffect(key1 = isKeyboardOpen) {
        // The scroll runs in the remembered scope, not the effect's own, so it is not cancelled
        // when isKeyboardOpen changes again and restarts this effect.
        if (isKeyboardOpen && data.isInEditMode) {
            coroutineScope.launch { scrollState.animateScrollTo(endOfColumnCoordinates.toInt()) }
        }
    }

    // Remember that the keyboard was open so its closing can be handled once it has fully closed.
    if (isKeyboardOpen) {
        // This is a state write during composition, repeated on each recomposition while the
        // keyboard is visible.
        isFocusClearPending = true
    } else {
        // This will only be triggered when the keyboard has completely closed.
        if (isFocusClearPending) {
            // Forces focus off the hidden field once the keyboard is gone, so a later focus
            // request starts fresh.
            localFocusManager.clearFocus(true)
        }
        // Trace: the user dismisses the keyboard, so isKeyboardOpen=false,
        // isFocusClearPending=true and isKeyboardClosePending=false, which gives onCancelInput.
        // When edit mode ends, closeKeyboard has already set the pending flag, so only the flags
        // are reset.
        if (isFocusClearPending && !isKeyboardClosePending) {
            // Keyboard was closed neither by changing between edit modes nor by opening a sheet, cancel the input.
            onCancelInput()
            isFocusClearPending = false
            isKeyboardClosePending = false
        } else if (isFocusClearPending) {
            // Keyboard was closed as a result of changing between edit modes or opening a sheet.
            isFocusClearPending = false
            isKeyboardClosePending = false
        }
    }

    // Only the top corners are rounded, matching a sheet that rises from the bottom edge.
    val shape =
        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = 0.dp, bottomEnd = 0.dp)
    val backgroundColor = AlphaTheme.colors.surface

    // The sheet layout wraps the whole screen. sheetContent draws nothing unless
    // currentBottomSheet is a MileageUpdateBottomSheetError, and that type supplies the title,
    // body and button resources.
    ModalBottomSheetLayout(
        sheetContent = {
            (currentBottomSheet as? MileageUpdateBottomSheetError)?.run {
                AlphaBottomSheet(
                    title = stringResource(title),
                    body = stringResource(body),
                    buttonText = stringResource(buttonText),
                    buttonIcon = buttonIcon,
                    onButtonClick = {
                        when (currentBottomSheet) {
                            // For each sheet the main button and the close action differ; every
                            // branch hides the sheet, and the hide collector then runs its own
                            // follow-up.
                            MileageUpdateError.CantUpdateMileageOnSameDay -> {
                                closeBottomSheet()
                                onClearError()
                            }
                            MileageUpdateError.CantGetLastReadValue -> {
                                closeBottomSheet()
                                onFetchLastRead()
                            }
                            is MileageUpdateError.InvalidUserEmail -> {
                                // this@run is the same object as currentBottomSheet, so in this
                                // branch it is the InvalidUserEmail instance carrying urlLink. The
                                // link opens before the sheet closes.
                                openExternalLink(context, ((this@run as MileageUpdateError.InvalidUserEmail).urlLink))
                                closeBottomSheet()
                                onTryAgain()
                            }
                            MileageUpdateError.CantSubmitReport -> {
                                closeBottomSheet()
                                // Both send branches call onSendUserInput, with false after a
                                // failed submit and true after the too-high warning. What the flag
                                // means is decided by the view model.
                                onSendUserInput(false)
                            }
                            MileageUpdateError.ErrorTooHigh -> {
                                closeBottomSheet()
                                onSendUserInput(true)
                            }
                            else -> Unit
                        }
                    },
                    onCloseClick = {
                        when (currentBottomSheet) {
                            MileageUpdateError.CantUpdateMileageOnSameDay -> {
                                closeBottomSheet()
                                onClearError()
                            }
                            // Closing either of these sheets moves the view model to its try-again
                            // state.
                            MileageUpdateError.CantGetLastReadValue, is MileageUpdateError.InvalidUserEmail -> {
                                closeBottomSheet()
                                onTryAgain()
                            }
                            MileageUpdateError.CantSubmitReport -> {
                                closeBottomSheet()
                                // Closing the failed-submit sheet returns to edit mode and drops
                                // the error, so the typed value can be changed and sent again.
                                onChangeToEditMode()
                                onClearError()
                            }
                            MileageUpdateError.ErrorTooHigh -> {
                                // Only hides the sheet; the hide collector then reopens the
                                // keyboard for ErrorTooHigh.
                                closeBottomSheet()
                            }
                            else -> Unit
                        }
                    }
                )
            }
        },
        modifier = Modifier.navigationBarsPadding(),
        sheetState = state,
        sheetShape = shape,
        sheetBackgroundColor = backgroundColor,
        content = {
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

            LaunchedEffect(error) {
                // An InvalidUserEmail error launches an ACTION_VIEW intent as soon as it arrives.
                // The launcher's result is ignored, and the sheet button can open the same link
                // again.
                if (error is MileageUpdateError.InvalidUserEmail) {
                    launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(error.urlLink)))
                }
            }

            AlphabetScaffold(
                modifier = Modifier
                    .statusBarsPadding()
                    .imePadding(),
                topBar = {
                    MileageUpdateLastReadTopbar(
                        isInEditMode = data.isInEditMode,
                        backAction = onBack,
                        cancelInputAction = onCancelInput,
                    )
                },
                bottomBar = {
                    MileageActionButton(
                        error = error,
                        isEnabled = !isRequestOngoing,
                        onClick = onActionClick,
                        text = R.string.mileage_update_button_title_save,
                    )
                },
                contentPadding = PaddingValues(horizontal = 32.dp),
                contentArrangement = Arrangement.spacedBy(0.dp),
                scrollState = scrollState
            ) {
                // Errors shown in a bottom sheet are opened as soon as they arrive.
                LaunchedEffect(error) {
                    // closeKeyboard runs before openBottomSheet, so the keyboard close caused by
                    // clearing focus is taken as expected and not as a cancel.
                    if (error is MileageUpdateBottomSheetError) {
                        closeKeyboard()
                        openBottomSheet(error)
                    }
                }

                // Hidden input that receives the keyboard typing. It starts empty with each change
                // of edit mode, as the view model's input does.
                var inputText by remember(data.isInEditMode) { mutableStateOf("") }
                // A 1 dp fully transparent field that only holds focus and receives
                // number-keyboard input. Each raw value goes to onInputChange, while the visible
                // digits come from data.formattedViewValue and not from inputText.
                BasicTextField(
                    value = inputText,
                    onValueChange = {
                        inputText = it
                        onInputChange(it)
                    },
                    modifier = Modifier
                        .size(1.dp).alpha(0f)
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )

                // The caret blinks only in edit mode while the keyboard is open; tapping the
                // digits switches to edit mode.
                MileageLastReadValueContent(
                    modifier = modifier,
                    list = data.formattedViewValue,
                    showBlink = data.isInEditMode,
                    showUnit = true,
                    unitColor = getDistanceUnitTextColor(error),
                    isLastBlinkEnabled = isKeyboardOpen,
                    onClickAction = onChangeToEditMode
                )

                AddInformationText(
                    error = error,
                    modifier = Modifier,
                    data = data
                )

                // Marks the end of the column; its y within the parent is the target of the scroll
                // made when the keyboard opens.
                Spacer(
                    modifier = Modifier.onGloballyPositioned {
                        endOfColumnCoordinates = it.positionInParent().y
                    }
                )
            }
        }
    )
}

@Composable
internal fun MileageUpdateLastReadTopbar(
    isInEditMode: Boolean,
    backAction: () -> Unit,
    cancelInputAction: () -> Unit
) {
    // In edit mode the back button gives way to a 1 dp spacer and a close icon that cancels input,
    // so back and close never appear together.
    AlphaTopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        navigationIcon = {
            if (!isInEditMode) {
                BackNavigationButton(action = backAction)
            } else {
                Spacer(modifier = Modifier.size(1.dp))
            }
        },
        actions = {
            if (isInEditMode) {
                CommonToolbarActionItem(
                    icon = R.drawable.ic_ico_close,
                    action = cancelInputAction
                )
            }
        }
    )
}

private fun openExternalLink(context: Context, urlLink: String) {
    // Delegates to MiscUtils.gotoUrl with the given context.
    MiscUtils.gotoUrl(context, urlLink)
}

@Composable
private fun MileageUpdateLastReadingContentLoading(viewData: MileageUpdateLastReadViewData) {
    // Providing LocalLoading as true lets the placeholder modifiers draw the loading look. All
    // callbacks do nothing and no error is passed, so no sheet or error text can appear.
    CompositionLocalProvider(LocalLoading provides true) {
        MileageUpdateLastReadingContent(
            modifier = Modifier,
            onInputChange = {},
            onActionClick = {},
            onFetchLastRead = {},
            onSendUserInput = {},
            onCancelInput = {},
            onTryAgain = {},
            onClearError = {},
            onBack = {},
            error = null,
            data = viewData,
            isRequestOngoing = false,
            onChangeToEditMode = {}
        )
    }
}

/**
 * Screen of the mileage update feature. It shows the last read mileage and either lets the user update it or,
 * in edit mode, lets the user edit its value manually.
 */
@Composable
fun MileageUpdateLastReadScreen(
    viewModel: MileageUpdateLastReadScreenViewModel,
    onBack: () -> Unit,
    navigateToSuccessScreen: () -> Unit
) {
    // Recomposes the screen on every new view state from the view model.
    val state by viewModel.viewState.collectAsState()
    val backgroundColor = AlphaTheme.colors.background
    StatusBar(color = backgroundColor, useDarkStatusIcons = true)

    LaunchedEffect(key1 = Unit) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageUpdate.start)
    }

    DisposableEffect(key1 = Unit) {
        onDispose { }
    }

    // Keyed on the flag, so navigation happens when reportSubmitted turns true. Later
    // recompositions while it stays true do not navigate again.
    LaunchedEffect(key1 = state.reportSubmitted) {
        if (state.reportSubmitted) {
            navigateToSuccessScreen()
        }
    }

    // The two branches are separate call sites, so remembered state inside the content, such as
    // sheet state, focus flags and the hidden input, starts over when loading toggles.
    if (state.isLoading) {
        MileageUpdateLastReadingContentLoading(state.viewData)
    } else {
        // Each callback is a view-model method reference, so the content itself never holds the
        // view model.
        MileageUpdateLastReadingContent(
            modifier = Modifier,
            onInputChange = viewModel::userInputText,
            onActionClick = viewModel::actionButtonClick,
            onFetchLastRead = viewModel::fetchLastReadMileageData,
            onSendUserInput = viewModel::sendUserInputToBackend,
            onCancelInput = viewModel::cancelInput,
            onTryAgain = viewModel::changeToTryAgainViewState,
            onClearError = viewModel::clearErrorFromViewState,
            onBack = onBack,
            error = state.error,
            onChangeToEditMode = viewModel::changeToEditMode,
            data = state.viewData,
            isRequestOngoing = state.isRequestOngoing,
        )
    }
}

@Composable
private fun AddInformationText(
    error: MileageUpdateError?,
    modifier: Modifier,
    data: MileageUpdateLastReadViewData
) {
    // TryAgain and InvalidInput show their own errorText inline in the error color.
    // CantUpdateMileageOnSameDay and no error show the date line, and every other error shows
    // nothing here because a sheet displays it.
    when (error) {
        is MileageUpdateError.TryAgain -> ErrorInformationText(
            modifier = modifier,
            text = error.errorText
        )
        is MileageUpdateError.InvalidInput -> ErrorInformationText(
            modifier = modifier,
            text = error.errorText
        )
        MileageUpdateError.CantUpdateMileageOnSameDay, null -> {
            // May be an empty string, which still lays out the padded Text.
            var text = getAdditionalInformationText(data)
            Text(
                text = text,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 8.dp,
                        end = 32.dp,
                        bottom = 16.dp
                    )
                    .placeholder(),
                color = AlphaTheme.colors.onSurface,
                style = AlphaTheme.typography.caption,
                textAlign = TextAlign.Center
            )
        }
        else -> Unit // An error is being displayed using a bottom sheet.
    }
}

@Composable
private fun ErrorInformationText(
    modifier: Modifier,
    @StringRes text: Int
) {
    // Same padding as the date line, but in the error color and h5_regular style.
    Text(
        text = stringResource(id = text),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 32.dp,
                top = 8.dp,
                end = 32.dp,
                bottom = 16.dp
            )
            .placeholder(),
        color = AlphaTheme.colors.error,
        style = AlphaTheme.typography.h5_regular,
        textAlign = TextAlign.Center
    )
}

/**
 * Dims the unit label for TryAgain and CantGetLastReadValue; any other error, or none, uses the
 * normal onSurface color.
 */
@Composable
fun getDistanceUnitTextColor(error: MileageUpdateError?) =
    if (error is MileageUpdateError.TryAgain || error is MileageUpdateError.CantGetLastReadValue) {
        AlphaTheme.colors.onSurfaceVariant
    } else {
        AlphaTheme.colors.onSurface
    }

@Composable
private fun getAdditionalInformationText(data: MileageUpdateLastReadViewData): String {
    // The date is shown only outside edit mode and when showMileageDate is set; otherwise the text
    // is empty.
    return if (!data.isInEditMode &&
        data.showMileageDate
    ) {
        data.lastReadMileageDate.getString()
    } else {
        ""
    }
}

@Composable
private fun MileageActionButton(
    error: MileageUpdateError?,
    isEnabled: Boolean,
    onClick: () -> Unit,
    @StringRes text: Int
) {
    // With TryAgain the button becomes secondary, uses the error's own label and gets no enabled
    // flag. Otherwise the save button is disabled while a request is ongoing.
    if (error is MileageUpdateError.TryAgain) {
        ButtonMediumSecondary(
            title = stringResource(id = error.buttonText),
            onClick = onClick,
        )
    } else {
        ButtonMediumPrimary(
            title = stringResource(id = text),
            onClick = onClick,
            enabled = isEnabled
        )
    }
}

@Composable
private fun BlinkAnimation(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Alpha goes from 1 to 0 over 500 ms and then reverses, so one full blink takes 1000 ms and
    // repeats for as long as it is composed.
    val alphaInfiniteTransition = rememberInfiniteTransition()
    val alphaValue by alphaInfiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500),
            repeatMode = RepeatMode.Reverse,
        )
    )

    Box(
        modifier = modifier.alpha(alphaValue),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
private fun MileageLastReadValueContent(
    modifier: Modifier,
    list: List<MileageUpdateFormattedValue>,
    showBlink: Boolean,
    showUnit: Boolean,
    unitColor: Color,
    isLastBlinkEnabled: Boolean,
    onClickAction: () -> Unit
) {
    // The click has no indication, so tapping the digits to enter edit mode shows no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .placeholder()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickAction
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Takes the width left after the unit text, and each digit box has weight 1, so every
        // digit gets an equal share.
        Row(
            modifier = Modifier
                .weight(1f)
                .alignByBaseline(),
            // This composable will handle the placeholder width between digit views being equal
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            list.forEachIndexed { index, item ->
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center),
                        text = item.inputValue.toString(),
                        color = item.getTextColor(),
                        style = AlphaTheme.typography.mileage_input_text,
                        textAlign = TextAlign.Center,
                    )

                    // The caret is drawn only on the last digit box. An empty list composes no
                    // boxes, so no caret appears.
                    if (index == list.indices.last && showBlink && isLastBlinkEnabled)
                        BlinkAnimation(
                            modifier = Modifier
                                .align(Alignment.CenterEnd),
                            content = {
                                Spacer(
                                    modifier = Modifier
                                        .width(1.dp)
                                        .height(AlphaTheme.typography.mileage_input_text.fontSize.value.dp + 1.dp)
                                        .background(AlphaTheme.colors.onSurface)
                                )
                            }
                        )
                }
            }
        }

        // Always shows the kilometre unit value from SettingsUtils. With showUnit false it becomes
        // transparent but still takes its space, so the digit widths do not shift.
        Text(
            modifier = Modifier
                .alignByBaseline()
                .alpha(if (showUnit) 1f else 0f),
            text = SettingsUtils.DistanceUnit.DISTANCE_UNIT_KM.value,
            color = unitColor,
            style = AlphaTheme.typography.body,
        )
    }
}

/**
 * Maps a shown sheet to an analytics event: three errors have their own event and every other
 * error logs the generic error popup. It is called from openBottomSheet once the sheet is shown.
 */
fun addErrorEvent(error: MileageUpdateError) {
    when (error) {
        MileageUpdateError.CantUpdateMileageOnSameDay ->
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.MileageUpdate.showDoneForTodayPopup
            )
        MileageUpdateError.ErrorTooHigh ->
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.MileageUpdate.showHighMileagePopup
            )
        is MileageUpdateError.InvalidUserEmail ->
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.MileageUpdate.showUpdateEmailPopup
            )
        else ->
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.MileageUpdate.showErrorPopup
            )
    }
}

/**
 * Renders the loading state with empty view data.
 */
@Composable
@Preview(showBackground = true, device = Devices.NEXUS_5)
fun MileageUpdateLastReadPreview() {
    AlphabetTheme {
        MileageUpdateLastReadingContentLoading(MileageUpdateLastReadViewData.empty())
    }
}

@Composable
@Preview
fun MileageUpdateLastReadNoInternetConnectionPreview() {
    // Like the other loading previews, this draws the loading state with empty data, not an error.
    AlphabetTheme {
        MileageUpdateLastReadingContentLoading(MileageUpdateLastReadViewData.empty())
    }
}

@Composable
@Preview
fun MileageUpdateLastReadInvalidEmailPreview(
    @PreviewParameter(MileageUpdateErrorCaseProvider::class) error: MileageUpdateBottomSheetError
) {
    // Renders the bottom sheet once for each error the provider supplies, with no-op actions.
    AlphabetTheme {
        Surface {
            AlphaBottomSheet(
                title = stringResource(error.title),
                body = stringResource(error.body),
                buttonText = stringResource(error.buttonText),
                buttonIcon = error.buttonIcon,
                onButtonClick = {},
                onCloseClick = {}
            )
        }
    }
}

@Composable
@Preview
fun MileageUpdateLastReadLoadingPreview() {
    // Another loading-state preview with empty data.
    AlphabetTheme {
        MileageUpdateLastReadingContentLoading(MileageUpdateLastReadViewData.empty())
    }
}

/**
 * Reads IME visibility from the window insets on each composition and wraps it in a State, so
 * callers recompose when the keyboard shows or hides.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardAsState(): State<Boolean> = rememberUpdatedState(WindowInsets.isImeVisible)
