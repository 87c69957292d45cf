/*
 * Renders the mileage-update body column: a header, then either a full-screen network error with a
 * retry button or the last-read mileage entry area. Keystrokes go to an invisible text field and
 * are passed out through inputField. The visible digits come from viewData and are drawn by
 * MileageLastReadValueContent, and viewData.rawMileageValue is copied back into the field's local
 * state whenever it changes. Errors that need a bottom sheet close the keyboard and open the sheet
 * directly during composition, and two of them are then cleared from state.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.modifiers.clearFocusOnKeyboardDismiss
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenError
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp

/**
 * Holds the view data, current error and callbacks; the operator invoke lets an instance be called
 * like a composable from inside a Column.
 */
internal class MileageUpdateLastReadingContentColumn(
  private val endOfColumnCoordinates: MutableState<Float>,
  private val error: MileageUpdateError?,
  private val modifier: Modifier,
  private val viewData: MileageUpdateLastReadViewData,
  private val closeKeyboard: () -> Unit,
  private val openBottomSheet: (
    error: MileageUpdateError,
  ) -> Unit,
  private val clearErrorFromState: () -> Unit,
  private val fetchLastReadMileageData: () -> Unit,
  private val actionButtonClick: () -> Unit,
  private val focusRequester: FocusRequester,
  private val inputField: (String) -> Unit,
  private val changeToEditMode: () -> Unit,
  private val isKeyboardOpen: State<Boolean>,
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    Column(
      modifier = Modifier.onGloballyPositioned {
        // Stores the top y of this column in root coordinates, rewritten each time layout places
        // it.
        endOfColumnCoordinates.value = it.positionInRoot().y
      },
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      PreTextHeaderComp(
        header = stringResource(R.string.mileageupdate_yourmileage_header_title),
        subHeader = stringResource(R.string.mileageupdate_yourmileage_header_subtitle),
      )

      when {
        // The network error replaces the body text, input and information text entirely; its
        // button calls fetchLastReadMileageData to retry.
        error is MileageUpdateError.NoInternetErrorFullScreen -> {
          Box(
            modifier = Modifier.padding(top = 64.dp),
            contentAlignment = Alignment.Center,
          ) {
            AlphabetFullScreenError(
              message = stringResource(R.string.generic_network_unavailable_message),
              title = stringResource(R.string.generic_network_unavailable_title),
              buttonText = stringResource(R.string.generic_button_tryagain),
              action = {
                fetchLastReadMileageData()
              },
            )
          }
        }

        else -> {
          Text(
            text = stringResource(id = R.string.mileageupdate_yourmileage_body),
            color = AlphaTheme.colors.onSurface,
            style = AlphaTheme.typography.body,
          )

          Box(
            contentAlignment = Alignment.TopStart,
          ) {
            // The remembered state survives recomposition; the cursor starts at the end of the
            // text, so for "1234" the selection is TextRange(4).
            val textFieldValue = remember { mutableStateOf(TextFieldValue(viewData.rawMileageValue, TextRange(viewData.rawMileageValue.length))) }

            // When rawMileageValue changes, the field is rebuilt with the new text and the cursor
            // at its end. Edits therefore always apply to the accepted value rather than to the
            // field's own copy, because onValueChange never writes textFieldValue itself.
            LaunchedEffect(viewData.rawMileageValue) {
              textFieldValue.value = TextFieldValue(viewData.rawMileageValue, TextRange(viewData.rawMileageValue.length))
            }

            BasicTextField(
              value = textFieldValue.value,
              onValueChange = { textFieldRawValue ->
                /**
                 * Input is accepted while fewer than 6 user-input digits are shown. Once that limit is
                 * reached, only changes that shorten the text pass through, so the user can still clear the value.
                 */
                if (viewData.formattedViewValue.filter { it.isUserInput }.size < 6
                  || textFieldValue.value.text.length > textFieldRawValue.text.length) {
                  // Example: if six user-input digits are shown and the text is "123456", typing
                  // "1234567" is dropped, but deleting to "12345" passes because the new text is
                  // shorter.
                  inputField(textFieldRawValue.text)
                }
              },
              modifier = Modifier
                // Invisible field that only receives keyboard input; the value itself is drawn
                // by MileageLastReadValueContent.
                .size(100.dp, 10.dp)
                .alpha(0.0f)
                .clearFocusOnKeyboardDismiss()
                .focusRequester(focusRequester)
                .testTag("MILEAGE_UPDATE_MAIN_PAGE_INPUT_FIELD_TEST_TAG"),
              keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
              ),
              keyboardActions = KeyboardActions(
                onDone = {
                  actionButtonClick()
                },
              ),
              singleLine = true,
              maxLines = 1,
            )

            // Draws the digits and unit text; the unit colour depends on the current error through
            // getDistanceUnitTextColor.
            MileageLastReadValueContent(
              modifier = modifier,
              formattedViewValue = viewData.formattedViewValue,
              isInEditMode = viewData.isInEditMode,
              isDistanceUnitTextVisible = viewData.isDistanceUnitTextVisible,
              distanceUnitTextColor = getDistanceUnitTextColor(error),
              isKeyboardOpen = isKeyboardOpen.value,
              changeToEditMode = {
                changeToEditMode()
              },
            )
          }

          // Shows extra information below the value, based on the same error and view data.
          AddInformationText(
            error = error,
            modifier = modifier,
            viewData = viewData,
          )

          // These branches run as side effects of composition, so they fire again on every
          // recomposition in which the error is still present.
          when {
            error is MileageUpdateError.CantUpdateMileageOnSameDay
              || error is MileageUpdateError.CantGetLastReadValue
              || error is MileageUpdateError.InvalidUserEmail -> {
              // These three errors are not cleared here, so they stay in state after the sheet
              // opens.
              closeKeyboard()
              openBottomSheet(error)
            }

            error is MileageUpdateError.ErrorTooHigh
              || error is MileageUpdateError.CantSubmitReport -> {
              closeKeyboard()
              openBottomSheet(error)
              // Clearing the error means the next recomposition takes neither branch, so the sheet
              // is opened only once for these two errors.
              clearErrorFromState()
            }
          }
        }
      }
    }
  }
}
