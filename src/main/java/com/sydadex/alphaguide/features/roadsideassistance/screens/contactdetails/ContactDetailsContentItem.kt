/*
 * Renders the contact-details form as the content of one lazy-list item: a title and intro text,
 * three text inputs for first name, last name and phone, then a car-details section and a closing
 * disclaimer. The inputs read from and write to MutableState holders supplied by the caller, so
 * the typed text lives outside this class and each edit recomposes the field with the new value.
 * The phone field's error display is driven by phoneHasError, which this class only reads;
 * ContactDetailsNextButton writes it after validation. Pressing Next on the keyboard moves focus
 * downward through the fields.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

/**
 * All state is owned by the caller and shared by reference. For a failed validation to show on the
 * phone field here, ContactDetailsNextButton must be given the same phoneHasError instance.
 */
@Suppress("LongParameterList")
class ContactDetailsContentItem(
    private val focusManager: FocusManager,
    private val firstNameState: MutableState<String>,
    private val lastNameState: MutableState<String>,
    private val phoneHasError: MutableState<Boolean>,
    private val phoneNumberState: MutableState<String>,

    private val onCarDetailsInfoClick: (row: CarDetailsRow) -> Unit,
    private val carDetails: CarDetails
) {

    /**
     * Runs inside the given LazyItemScope, so every element below is emitted into that single
     * item, in order. Reading each state's value during composition subscribes this item to
     * recomposition when that state changes.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) = itemScope.run {
        ScreenTitle(
            modifier = Modifier.padding(top = 10.dp),
            subtitle = stringResource(R.string.roadassistance_yourdetails_title)
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.h5.copy(lineHeight = 24.sp),
            text = stringResource(id = R.string.roadassistance_yourdetails_body)
        )

        // isEmpty is recomputed from the current text on each composition, so an empty string
        // gives true and any typed character gives false. The remembered lambdas keep the same
        // identity across recompositions until their key state or focus manager changes.
        // onTextChanged copies the field's text back into firstNameState.
        AlphaBetTextInput(
            fieldValue = AlphabetTextFieldData(
                id = TextFieldId.FIRSTNAME,
                labelText = R.string.roadassistance_yourdetails_filter_firstname,
                text = firstNameState.value,
                isEmpty = firstNameState.value.isEmpty()
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            textColor = AlphaTheme.colors.onSurface,
            labelColor = AlphaTheme.colors.onSurfaceVariant,
            indicatorColor = AlphaTheme.colors.lineOnSurface,
            keyboardActions = KeyboardActions(onNext = remember(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }),
            onTextChanged = remember(firstNameState) {
                { data: AlphabetTextFieldData ->
                    firstNameState.value = data.text
                }
            }
        )

        // Same wiring as the first-name field, but bound to lastNameState.
        AlphaBetTextInput(
            fieldValue = AlphabetTextFieldData(
                id = TextFieldId.LASTNAME,
                labelText = R.string.roadassistance_yourdetails_filter_lastname,
                text = lastNameState.value,
                isEmpty = lastNameState.value.isEmpty()
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            textColor = AlphaTheme.colors.onSurface,
            labelColor = AlphaTheme.colors.onSurfaceVariant,
            indicatorColor = AlphaTheme.colors.lineOnSurface,
            keyboardActions = KeyboardActions(onNext = remember(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }),
            onTextChanged = remember(lastNameState) {
                { data: AlphabetTextFieldData ->
                    lastNameState.value = data.text
                }
            }
        )

        // Unlike the name fields, both hasError and shouldShowError come from phoneHasError, and
        // no text or label colors or capitalization are passed. KeyboardType.Number only chooses
        // the keyboard; it does not filter what onTextChanged stores, so checking the text is left
        // to the Next button's validateInput.
        AlphaBetTextInput(
            fieldValue = AlphabetTextFieldData(
                id = TextFieldId.PHONE,
                labelText = R.string.roadassistance_yourdetails_filter_phone,
                text = phoneNumberState.value,
                isEmpty = phoneNumberState.value.isEmpty(),
                hasError = phoneHasError.value
            ),
            shouldShowError = phoneHasError.value,
            indicatorColor = AlphaTheme.colors.lineOnSurface,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = remember(focusManager) {
                { focusManager.moveFocus(FocusDirection.Down) }
            }),
            onTextChanged = remember(phoneNumberState) {
                { data: AlphabetTextFieldData ->
                    phoneNumberState.value = data.text
                }
            }
        )

        Text(
            modifier = Modifier.padding(top = 24.dp),
            style = MaterialTheme.typography.h2,
            text = stringResource(R.string.roadassistance_yourdetails_car_header)
        )

        // The CarDetails value is passed as carDetailsRows, and taps on a row are forwarded
        // unchanged to onCarDetailsInfoClick.
        CarDetailsContent(
            modifier = Modifier.padding(top = 24.dp),
            onCarDetailsInfoClick = onCarDetailsInfoClick,
            carDetailsRows = carDetails
        )

        Text(
            modifier = Modifier.padding(top = 32.dp, start = 1.dp),
            style = MaterialTheme.typography.h5.copy(lineHeight = 24.sp),
            text = stringResource(id = R.string.roadassistance_yourdetails_disclaimer)
        )
    }
}
