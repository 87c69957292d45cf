/*
 * Renders a fixed set of AlphaBetTextInput fields stacked in one column, each fed hard-coded
 * AlphabetTextFieldData so that filled, empty, error and read-only states appear side by side.
 * Every callback passed in is an empty lambda, and no state holds the text, so typing or pressing
 * the IME key changes nothing and each field keeps showing the literal text given here.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme

@Composable
fun AlphabetTextInputLambda() {
    // All five fields reuse this one id and the same first-name label resource, so they differ
    // only in text, showError, showLabelOnFocus and readOnly.
    val textFieldId = TextFieldId.FIRSTNAME
    // Background comes before padding in the modifier chain, so the 10dp inset is filled with the
    // surface colour as well.
    Column (Modifier.background(AlphaTheme.colors.surface).padding(10.dp)) {
        // Filled text, no error, showLabelOnFocus false; the next field changes only that flag, so
        // the two can be compared directly.
        AlphaBetTextInput(
            AlphabetTextFieldData(
                fieldId = textFieldId,
                label = R.string.appointment_booking_confirmation_first_name,
                text = "yolo",
                showError = false
            ),
            KeyboardActions(onDone = { }, onNext = { }),
            onValueChange = { },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            showLabelOnFocus = false
        )

        // Same data as the field above, with showLabelOnFocus set to true.
        AlphaBetTextInput(
            AlphabetTextFieldData(
                fieldId = textFieldId,
                label = R.string.appointment_booking_confirmation_first_name,
                text = "yolo",
                showError = false
            ),
            KeyboardActions(onDone = { }, onNext = { }),
            onValueChange = { },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            showLabelOnFocus = true
        )

        // Empty text with showError true shows the error state while the label is allowed on
        // focus.
        AlphaBetTextInput(
            AlphabetTextFieldData(
                fieldId = textFieldId,
                label = R.string.appointment_booking_confirmation_first_name,
                text = "",
                showError = true
            ),
            KeyboardActions(onDone = { }, onNext = { }),
            onValueChange = { },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            showLabelOnFocus = true
        )

        // Repeats the field above with identical arguments.
        AlphaBetTextInput(
            AlphabetTextFieldData(
                fieldId = textFieldId,
                label = R.string.appointment_booking_confirmation_first_name,
                text = "",
                showError = true
            ),
            KeyboardActions(onDone = { }, onNext = { }),
            onValueChange = { },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            showLabelOnFocus = true
        )

        // Empty, erroring field with readOnly set to true; only this call passes readOnly, so the
        // other four get the parameter's default.
        AlphaBetTextInput(
            AlphabetTextFieldData(
                fieldId = textFieldId,
                label = R.string.appointment_booking_confirmation_first_name,
                text = "",
                showError = true
            ),
            KeyboardActions(onDone = { }, onNext = { }),
            onValueChange = { },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            showLabelOnFocus = true,
            readOnly = true
        )
    }
}
