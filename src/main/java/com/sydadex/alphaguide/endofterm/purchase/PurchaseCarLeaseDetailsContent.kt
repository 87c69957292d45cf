/*
 * Renders the body and the footer of a purchase form step, which share one
 * EndOfTermPurchaseViewModel. The content draws one text input per entry of viewData.formViewData
 * and sends each edit to that entry's onTextChange. The footer's button calls
 * sendPurchaseCarRequest. The view model's viewState then flows back into the content, which adds
 * an error text only while that state is a Failure. Analytics events are tracked when a field
 * gains focus and when the button is clicked.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp

/**
 * Header and lease fields of the second form step; a failed send shows its message below them.
 */
@Composable
fun PurchaseCarLeaseDetailsContent(
    viewModel: EndOfTermPurchaseViewModel,
    viewData: PurchaseCarLeaseDetailsViewData
) {
    // Read once and shared by every field's keyboard actions: Next moves focus to the field below,
    // and Done clears focus.
    val focusManager = LocalFocusManager.current
    PreTextHeaderComp(
        color = AlphaTheme.colors.onSurface,
        title = stringResource(R.string.purchasevehicle_form_steptwo_title),
        subTitle = stringResource(R.string.feature_name_end_of_term),
        description = stringResource(R.string.purchasevehicle_form_steptwo_description)
    )
    // Fields are drawn in list order, so formViewData sets the order that Next walks through. An
    // empty list shows only the header.
    viewData.formViewData.forEach { data ->
        AlphaBetTextInput(
            data.textField,
            keyboardOptions = KeyboardOptions(
                imeAction = data.imeAction,
                keyboardType = data.keyboardType
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            onTextChanged = { data.onTextChange(it.text) },
            shouldShowError = data.textField.hasError,
            onFocusChange = {
                if (it) {
                    // Fires on every focus gain, so re-entering a field tracks the event again.
                    // Losing focus tracks nothing.
                    AnalyticsModule.analyticsDelegate.trackEvent(data.analyticsEvent)
                }
            }
        )
    }
    // Read after the fields, so the error text lands below them. A null or non-Failure state adds
    // nothing.
    val viewState by viewModel.viewState.observeAsState()
    (viewState as? EndOfTermPurchaseViewModel.PurchaseCarViewState.Failure)?.let {
        // NoInternet gets its own message, and every other failure falls back to the general error
        // text.
        Text(
            text = stringResource(
                if (it.failure == EndOfTermPurchaseCarFailure.NoInternet) R.string.purchasevehicle_form_error_no_internet
                else R.string.general_error
            ),
            style = AlphaTheme.typography.body,
            color = AlphaTheme.colors.error
        )
    }
}

/**
 * Send button of the second form step; disabled while the request is on its way.
 */
@Composable
fun PurchaseCarLeaseDetailsFooter(
    viewModel: EndOfTermPurchaseViewModel,
    viewData: PurchaseCarLeaseDetailsViewData
) {
    // The click is tracked before the request is sent, so the event is logged even when the send
    // then fails.
    ButtonMediumPrimary(
        title = stringResource(R.string.purchasevehicle_form_steptwo_button),
        modifier = Modifier.testTag("END_OF_TERM_PURCHASE_CAR_LEASE_DETAILS_PAGE_SEND_BUTTON_TEST_TAG"),
        enabled = !viewData.isLoading,
        onClick = {
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.EndOfTerm.carRemarketingLeaseViewContinueButtonClicked
            )
            viewModel.sendPurchaseCarRequest()
        }
    )
}
