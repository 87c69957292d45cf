/*
 * Draws the full-width primary button that submits the contact details. On click it validates the
 * input and records the result in phoneHasError for the form to display. Only when the input is
 * valid does it create the assistance request on the shared view model and then call onNext.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel

class ContactDetailsNextButton(
    private val modifier: Modifier,
    private val viewModel: SharedViewModel,
    private val onNext: () -> Unit,
    private val validateInput: () -> Boolean,
    private val phoneHasError: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val buttonTitle = stringResource(id = R.string.roadassistance_yourdetails_button)

        val buttonClick = remember(viewModel, onNext) {
            {
                val validated = validateInput()
                // This is set on every click before branching, so a valid press clears an error
                // shown by an earlier failed press.
                phoneHasError.value = !validated
                if (validated) {
                    // The request is started before navigating away, so onNext runs only after
                    // createAssistanceRequest has been called.
                    viewModel.createAssistanceRequest()
                    onNext()
                }
            }
        }

        ButtonMediumPrimary(
            title = buttonTitle,
            onClick = buttonClick,
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
        )
    }
}
