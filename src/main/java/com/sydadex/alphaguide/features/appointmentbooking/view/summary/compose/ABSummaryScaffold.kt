/*
 * Builds the appointment booking summary screen: a modal bottom sheet wraps a scaffold that holds
 * a back-navigating top bar, a header, caller-supplied content and a primary button at the bottom.
 * When the booking view state carries an error, the scaffold opens the error sheet and then calls
 * the caller's clear callback. The editable form lays out text inputs, picks a keyboard type and
 * IME action for each field, and reports to the caller whether every field is filled so the
 * confirm button can be enabled.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

import kotlinx.coroutines.launch

/**
 * The caller owns sheetState. The sheet's button, its close action and the top bar all call
 * onBack, so dismissing the error also leaves the screen.
 */
@Composable
fun ABSummaryScaffold(
    title: String,
    bookingViewState: ViewStateBookingStatus,
    buttonTitle: String,
    sheetState: ModalBottomSheetState,
    enableButton:Boolean,
    isLoading: Boolean,
    clearErrorState: () -> Unit,
    onButtonClicked: () -> Unit,
    onBack: () -> Unit,
    content: @Composable () -> Unit = {},
) {
    // Only the top corners are rounded because the sheet rises from the bottom edge.
    val bottomSheetRadius = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
    ModalBottomSheetLayout(
        sheetContent = {
            AlphaBottomSheet(
                title = stringResource(R.string.generic_something_wrong),
                body = stringResource(R.string.generic_error),
                buttonText = stringResource(R.string.generic_confirm),
                onButtonClick = onBack,
                onCloseClick = onBack
            )
        },
        sheetShape = bottomSheetRadius,
        sheetState = sheetState,
    ) {
        // The status and navigation bar insets keep the top bar and bottom button clear of the
        // system bars. The content gets 32dp of horizontal padding.
        AlphabetScaffold(
            modifier = Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .fillMaxSize()
                .background(alpha_white),
            topBar = { AlphaTopAppBar(navigationAction = { onBack() }) },
            bottomBar = {
                ButtonMediumPrimary(
                    onClick = onButtonClicked,
                    title = buttonTitle,
                    enabled = enableButton,
                    animated = isLoading
                )
            },
            contentPadding = PaddingValues(horizontal = 32.dp)
        ) {
            val coroutineScope = rememberCoroutineScope()
            // The effect is keyed on the error value, so it restarts whenever the error changes
            // and does nothing while the error is null. The work runs in the remembered
            // composition scope rather than the effect's own scope, so a key change while show()
            // is animating does not cancel it. show() suspends until the sheet is shown, so
            // clearErrorState runs only after that.
            LaunchedEffect(key1 = bookingViewState.error) {
                if (bookingViewState.error != null) {
                    coroutineScope.launch {
                        sheetState.show()
                        clearErrorState()
                    }
                }
            }
            PretextHeaderComp(
                data = PreTextHeaderData(
                    title = title,
                    subTitle = stringResource(
                        id = R.string.appointment_booking_confirmation_header_subtitle
                    ),
                )
            )
            // Caller content goes below the header in a full-width column with 16dp of vertical
            // padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                content = {
                    content()
                }
            )
        }
    }
}

/**
 * The form keeps no text state of its own. It draws whatever field list it is given and forwards
 * each edit through onTextChanged.
 */
@Composable
fun ABEditableForm(editTextFields:List<AlphabetTextFieldData>, enableConfirmButton: (Boolean) -> Unit, onTextChanged: (AlphabetTextFieldData) -> Unit) {
    val focusManager: FocusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val textColor = alpha_black
    val hintColor = alpha_medium_grey
    val focusedColor = alpha_blue
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        editTextFields.forEachIndexed { index, textField ->
            //Parse the imeAction from the index
            val imeAction = if (index == editTextFields.lastIndex) {
                ImeAction.Done
            } else {
                ImeAction.Next
            }
            // MILEAGE uses NumberPassword to get a digits-only keypad. Any id not listed falls
            // back to plain text.
            val keyboardType = when (textField.id) {
                TextFieldId.EMAIL -> KeyboardType.Email
                TextFieldId.PHONE -> KeyboardType.Phone
                TextFieldId.MILEAGE -> KeyboardType.NumberPassword
                else -> KeyboardType.Text
            }
            val keyboardOptions =
                KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
            // Done clears focus with force set and hides the keyboard. Next moves focus down,
            // which follows the column's top-to-bottom field order.
            val keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus(true)
                    keyboardController?.hide()
                },
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            )
            AlphaBetTextInput(
                fieldValue = textField,
                keyboardActions = keyboardActions,
                onTextChanged = { onTextChanged(it) },
                shouldShowError = textField.hasError,
                keyboardOptions = keyboardOptions,
                readOnly = false,
                textColor = textColor,
                labelColor = hintColor,
                indicatorColor = focusedColor
            )
        }
    }
    // This is called directly during composition rather than inside an effect, so the caller
    // receives the flag on every recomposition. An empty list gives false. Fields [filled, empty]
    // give false, and only an all-filled, non-empty list gives true.
    enableConfirmButton(editTextFields.isNotEmpty() && editTextFields.none { it.isEmpty })
}
