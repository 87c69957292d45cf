/*
 * Draws the unlock-pump button inside a shadow wrapper. Its loading animation and enabled state
 * come from the view model's button state. A click clears input errors before it runs the caller's
 * handler.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonShadowWrapper

@Composable
internal fun SmartPayFragment.ActionButtonContent(onClick: () -> Unit) {
    // collectAsState recomposes this button whenever the view model emits a new button state.
    val buttonState by viewModel.buttonViewState.collectAsState()

    ButtonShadowWrapper(state = getButtonShadowState()) {
        // Input errors are cleared before the caller's onClick runs, so the handler sees no
        // leftover error state.
        ButtonMediumPrimary(
            title = stringResource(id = R.string.smartpay_pump_button_confirmunlock),
            onClick = {
                clearInputErrors()
                onClick()
            },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
                .testTag("SMART_PAY_UNLOCK_PUMP_BUTTON_TEST_TAG"),
            animated = buttonState.isLoading,
            enabled = buttonState.isEnabled,
        )
    }
}
