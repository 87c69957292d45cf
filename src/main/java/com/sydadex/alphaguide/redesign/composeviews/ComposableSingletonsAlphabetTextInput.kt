/*
 * Builds one shared composable lambda that stacks five AlphaBetTextInput fields in a white, padded
 * column so their appearances can be compared side by side. Every field gets the same FIRSTNAME
 * id, first-name label, Done IME action, no-op callbacks and the same black text, light grey
 * background and blue touched background. Only text, isMandatory, touched and readOnly differ
 * between them. The lambda is created once at file level, so every caller of textInputSamples
 * reuses the same instance instead of building a new one on each composition.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white

// Preview content: the text input in its untouched, touched, empty mandatory and read-only states
@Suppress("ktlint:standard:property-naming", "ktlint:standard:property-naming", "ktlint:standard:property-naming")
internal val textInputSamples =
    composableLambdaInstance(457512015, false, @Composable {
        // The background is applied before the padding, so the 10 dp inset is painted white as
        // well; with the two modifiers swapped, the padding area would show whatever lies behind
        // the column.
        Column(modifier = Modifier.background(alpha_white).padding(10.dp)) {
            // This field has text, is optional and has touched = false. It is the baseline for the
            // field below.
            AlphaBetTextInput(
                textFieldData = AlphabetTextFieldData(
                    textFieldId = TextFieldId.FIRSTNAME,
                    labelResId = R.string.appointment_booking_confirmation_first_name,
                    text = "yolo",
                    isMandatory = false
                ),
                actions = KeyboardActions(onDone = {}, onNext = {}),
                onTextChange = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                touched = false,
                textColor = alpha_black,
                backgroundColor = alpha_light_grey,
                touchedBackgroundColor = alpha_blue
            )
            // Same data as the first field except touched = true, so any visible difference
            // between the two comes only from how AlphaBetTextInput handles the touched flag.
            AlphaBetTextInput(
                textFieldData = AlphabetTextFieldData(
                    textFieldId = TextFieldId.FIRSTNAME,
                    labelResId = R.string.appointment_booking_confirmation_first_name,
                    text = "yolo",
                    isMandatory = false
                ),
                actions = KeyboardActions(onDone = {}, onNext = {}),
                onTextChange = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                touched = true,
                textColor = alpha_black,
                backgroundColor = alpha_light_grey,
                touchedBackgroundColor = alpha_blue
            )
            // Empty text together with isMandatory = true and touched = true gives a required
            // field that was visited and left blank.
            AlphaBetTextInput(
                textFieldData = AlphabetTextFieldData(
                    textFieldId = TextFieldId.FIRSTNAME,
                    labelResId = R.string.appointment_booking_confirmation_first_name,
                    text = "",
                    isMandatory = true
                ),
                actions = KeyboardActions(onDone = {}, onNext = {}),
                onTextChange = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                touched = true,
                textColor = alpha_black,
                backgroundColor = alpha_light_grey,
                touchedBackgroundColor = alpha_blue
            )
            // Same empty, mandatory, touched data as the field above, with readOnly not passed,
            // unlike the next field.
            AlphaBetTextInput(
                textFieldData = AlphabetTextFieldData(
                    textFieldId = TextFieldId.FIRSTNAME,
                    labelResId = R.string.appointment_booking_confirmation_first_name,
                    text = "",
                    isMandatory = true
                ),
                actions = KeyboardActions(onDone = {}, onNext = {}),
                onTextChange = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                touched = true,
                textColor = alpha_black,
                backgroundColor = alpha_light_grey,
                touchedBackgroundColor = alpha_blue
            )
            // This is the only field that passes readOnly = true, on otherwise identical data, so
            // comparing it with the field above shows what readOnly alone changes.
            AlphaBetTextInput(
                textFieldData = AlphabetTextFieldData(
                    textFieldId = TextFieldId.FIRSTNAME,
                    labelResId = R.string.appointment_booking_confirmation_first_name,
                    text = "",
                    isMandatory = true
                ),
                actions = KeyboardActions(onDone = {}, onNext = {}),
                onTextChange = {},
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                touched = true,
                textColor = alpha_black,
                backgroundColor = alpha_light_grey,
                touchedBackgroundColor = alpha_blue,
                readOnly = true
            )
        }
    })
