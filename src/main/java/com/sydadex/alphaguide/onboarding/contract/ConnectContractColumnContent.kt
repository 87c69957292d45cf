/*
 * Builds the manual contract entry form: a header, an optional market picker row and one text
 * input per field model in the view state, plus a date picker dialog that can appear above them.
 * The data the form edits is held outside it: text changes go to each field model's onTextChange,
 * picked dates go to setRegDate, and the market row opens the shared bottom sheet through the
 * scope, sheet state and bottomSheetType holder it was given. The only state owned here is the
 * remembered flag that shows the date picker, which the date field's click and focus handlers set
 * and the dialog clears.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope

/**
 * Column content of the scaffold; the caller runs invoke() inside the scaffold's content block.
 */
internal class ConnectContractColumnContent(
    private val setRegDate: (LocalDate) ->Unit,
    private val showMarketSelector: Boolean,
    private val viewState: ContractViewState,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: ModalBottomSheetState,
    private val bottomSheetType: MutableState<BottomSheetType>
) {
    /**
     * Declared as a member extension, so it needs both this instance and a ColumnScope receiver;
     * callers bring the instance in with run or with from inside a column-scoped lambda.
     */
    @Composable
    fun ColumnScope.invoke() {
        val focusManager = LocalFocusManager.current
        val softwareKeyboardController = LocalSoftwareKeyboardController.current

        // Held in remember, so the flag survives recomposition but starts again as false whenever
        // this content leaves and re-enters the composition.
        var showDatePicker by remember { mutableStateOf(false) }
        // The dialog writes its own visibility back through setShowDialog, so it can close
        // itself by setting the flag to false.
        if (showDatePicker) {
            // The chosen date goes straight to setRegDate; this class keeps no copy of it.
            DatePickerDialog(
                setShowDialog = { showDatePicker = it },
                setValue = setRegDate,
            )

        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PreTextHeaderComp(
                modifier = Modifier.padding(bottom = 30.dp),
                title = stringResource(R.string.onboarding_addcontract_title_new),
                subTitle = stringResource(R.string.onboarding_header_subtitle),
                color = AlphaTheme.colors.onSurface,
                description = stringResource(R.string.contract_enter_manually_header_info),
            )
            // When the selector is hidden, the hint and the market row are both skipped and the
            // fields follow the header directly.
            if (showMarketSelector) {
                Text(
                    text = stringResource(R.string.uam_addcontract_selectedmarket_hint),
                    style = AlphaTheme.typography.h5_regular
                )
                MarketSelectorItem(
                    modifier = Modifier.padding(bottom = 24.dp),
                    selectedMarket = viewState.selectedMarket,
                    onItemClick = remember(coroutineScope, bottomSheetScaffoldState) { {
                        // The click is tracked before the sheet is requested. The lambda is
                        // rebuilt only when the coroutine scope or sheet state changes;
                        // bottomSheetType is a holder object, so it is passed as is along with the
                        // MARKET_SELECTOR value.
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.marketSelectorFieldClicked)
                        openBottomSheet(
                            coroutineScope,
                            bottomSheetScaffoldState,
                            bottomSheetType,
                            BottomSheetType.MARKET_SELECTOR
                        )
                    } },
                )
            }

            // Fields render in list order; with an empty list only the header and the optional
            // selector show. The remember calls inside this loop are tied to each item's position,
            // so their keys make a lambda rebuild when a different model lands in the same slot.
            viewState.inputFields.forEach { alphabetTextFieldModel ->
                AlphaBetTextInput(
                    keyboardActions = KeyboardActions(
                        onDone = remember<KeyboardActionScope.() -> Unit>(focusManager, softwareKeyboardController) { {
                            focusManager.clearFocus()
                            // The keyboard controller can be null, so hiding is skipped when none
                            // is available; focus is cleared either way.
                            softwareKeyboardController?.hide()
                        } },
                        onNext = remember<KeyboardActionScope.() -> Unit>(focusManager) { {
                            focusManager.moveFocus(FocusDirection.Down)
                        } }
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = alphabetTextFieldModel.keyboardType,
                        imeAction = alphabetTextFieldModel.imeAction,
                    ),
                    fieldValue = alphabetTextFieldModel.textField,
                    onTextChanged = remember<(AlphabetTextFieldData) -> Unit>(alphabetTextFieldModel) {
                        {
                            // Only the text of the new value reaches the model, and what the field
                            // shows comes back from the model's textField.
                            alphabetTextFieldModel.onTextChange(it.text)
                        }
                    },
                    shouldShowError = true,
                    isFocusedChanged = alphabetTextFieldModel.id == ConnectContractFormFieldId.DATE,
                    redOnlyClickCallback = remember { { showDatePicker = true } },
                    // Focusing the date field opens the date picker
                    onFocusChange = remember<(Boolean) -> Unit>(alphabetTextFieldModel) {
                        {
                            // The field's analytics event is tracked on gaining focus.
                            if (it) {
                                alphabetTextFieldModel.analyticsEvent()
                            }
                            // Both conditions must hold, so losing focus never closes the picker
                            // and other fields only fire analytics. For example, tapping into the
                            // date field first tracks its event, then sets the flag that shows
                            // DatePickerDialog.
                            if (alphabetTextFieldModel.id == ConnectContractFormFieldId.DATE && it) {
                                showDatePicker = true
                            }
                        }
                    },
                )
            }
        }
    }
}
