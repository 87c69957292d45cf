/*
 * Collects a fuel card number and PIN, submits them to the view model, and reacts to the result of
 * that request. onViewCreated wires everything once: the result observer, info-icon listeners,
 * text watchers, the toolbar and a Compose confirm button. The button's enabled and loading flags
 * live in the view model; the fragment writes them through isCardConnectionButtonEnabled and
 * isCardConnectionButtonLoading and the button reads them back through buttonViewState. Each
 * submit clears old errors, then addCardViewState drives render, which either locks the screen
 * while loading, navigates on success, or shows a field error or dialog.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.view.ButtonShadowContract
import com.sydadex.alphaguide.common.view.ButtonShadowMaker
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonShadowWrapper
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.SmartPayAddCardFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.isUserInteractionEnabled
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shadow handling is delegated to a ButtonShadowMaker instance, which supplies setScrollView and
 * getButtonShadowState used below.
 */
class SmartPayFragmentAddCard : Fragment(R.layout.smart_pay_add_card_fragment), ButtonShadowContract by ButtonShadowMaker() {
    val viewModel by viewModel<SmartPayViewModelCard>()
    val binding by viewBinding(SmartPayAddCardFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scroll view is handed to the shadow delegate before setUpButtons composes the button
        // that reads getButtonShadowState.
        setScrollView(binding.smartPayAddCardScrollview)
        setUpObservers()
        setUpOnClickListeners()
        // Text watchers fire only on edits, so the button is disabled here to start in that state
        // while both fields are still untouched.
        disableButton()
        setTextWatcherOnInputFields()
        setUpToolbar()
        setUpButtons()
    }

    fun setUpButtons() {
        with(binding) {
            smartPayAddCardComposeViewButton.setContent {
                AlphabetTheme {
                    // collectAsState recomposes the button whenever the view model changes its
                    // loading or enabled flag.
                    val viewState by viewModel.buttonViewState.collectAsState()

                    ButtonShadowWrapper(state = getButtonShadowState()) {
                        ButtonMediumPrimary(
                            title = stringResource(id = R.string.generic_confirm),
                            onClick = {
                                clearErrorMessages()
                                with(binding) {
                                    // Field contents are read at click time, card number first and
                                    // PIN second.
                                    viewModel.addFuelCard(
                                        smartPayAddCardNumberInput.text.toString(),
                                        smartPayAddCardPinCodeInput.text.toString(),
                                    )
                                }
                            },
                            modifier = Modifier
                                .navigationBarsPadding()
                                .padding(
                                    start = 32.dp,
                                    top = 16.dp,
                                    end = 32.dp,
                                    bottom = 32.dp
                                ),
                            animated = viewState.isLoading,
                            enabled = viewState.isEnabled
                        )
                    }
                }
            }
        }
    }

    private fun setUpToolbar() {
        binding.smartPayAddCardComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                    navigationAction = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives its view, so the loading flag is
        // reset here; otherwise a request left in flight would show a spinning button when the
        // view is rebuilt.
        viewModel.isCardConnectionButtonLoading(false)
    }

    fun setUpOnClickListeners() {
        with(binding) {
            // The end icons on each input layout open an explanatory popup rather than clearing or
            // toggling the field.
            smartPayCardPinCodeInputLayout.setEndIconOnClickListener {
                renderPopUpDialog(SmartPayPopupDialogData.createPinCodeInfoDialog())
            }
            smartPayAddCardNumberLayout.setEndIconOnClickListener {
                renderPopUpDialog(SmartPayPopupDialogData.createCardNrInfoDialog())
            }
        }
    }

    /**
     * Errors are cleared on both the EditText and its layout so a message from a previous attempt
     * does not survive a new submit.
     */
    fun clearErrorMessages() {
        with(binding) {
            smartPayAddCardNumberInput.error = null
            smartPayAddCardPinCodeInput.error = null
            smartPayAddCardNumberLayout.error = null
            smartPayCardPinCodeInputLayout.error = null
        }
    }

    private fun setUpObservers() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // render only touches the binding while the view exists.
        viewModel.addCardViewState.observe(
            viewLifecycleOwner
        ) { state: SmartPayFuelCardViewState ->
            render(
                state
            )
        }
    }

    fun render(stateFuelCard: SmartPayFuelCardViewState) {
        // The when covers the three view state subclasses; Loading keeps the screen locked until
        // Error or Success arrives.
        when (stateFuelCard) {
            is SmartPayFuelCardViewState.Error -> renderError(stateFuelCard.cardErrorType)
            is SmartPayFuelCardViewState.Loading -> renderLoading()
            is SmartPayFuelCardViewState.Success -> renderSuccess()
        }
    }

    /**
     * Loading is stopped before navigating so the view model flag and scroll view are restored
     * even though the screen is left.
     */
    fun renderSuccess() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.connectedFuelCardSuccessfully)
        renderStopLoading()
        findNavController().navigate(SmartPayFragmentAddCardDirections.navigateToSuccessFragment())
    }

    /**
     * Turning off interaction on the scroll view blocks edits to both fields while the request
     * runs.
     */
    private fun renderLoading() {
        viewModel.isCardConnectionButtonLoading(true)
        binding.smartPayAddCardScrollview.isUserInteractionEnabled(false)
    }

    private fun renderStopLoading() {
        binding.smartPayAddCardScrollview.isUserInteractionEnabled(true)
        viewModel.isCardConnectionButtonLoading(false)
    }

    fun renderError(cardErrorType: SmartPayErrorType) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.connectedFuelCardUnsuccessfully)
        // Every error type first unlocks the screen, so a failed request always leaves the fields
        // editable again.
        renderStopLoading()

        // PIN, lock, missing PIN and expiry errors are shown under the PIN field, CARD_NOT_FOUND
        // under the card number field; NO_INTERNET and any other value open a dialog whose
        // callback does nothing.
        when (cardErrorType) {
            SmartPayErrorType.WRONG_PIN -> renderPinErrorMessage(R.string.smartpay_main_error_wrongpin)
            SmartPayErrorType.CARD_LOCKED -> renderPinErrorMessage(R.string.smartpay_error_lockedcard)
            SmartPayErrorType.CARD_NULL_PIN -> renderPinErrorMessage(R.string.smartpay_error_card_nopinset)
            SmartPayErrorType.CARD_EXPIRED -> renderPinErrorMessage(R.string.smartpay_error_expiredcard)
            SmartPayErrorType.CARD_NOT_FOUND -> renderCardNumberErrorMessage(R.string.smartpay_error_wrongcardinformation)
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(SmartPayErrorDialogData.createNoInternetErrorDialog {})
            }
            else -> {
                renderErrorPopUpDialog(SmartPayErrorDialogData.createGeneralErrorDialog {})
            }
        }
    }

    fun renderPinErrorMessage(errorMessage: Int) {
        binding.smartPayCardPinCodeInputLayout.error = getString(errorMessage)
    }

    fun renderCardNumberErrorMessage(errorMessage: Int) {
        binding.smartPayAddCardNumberLayout.error = getString(errorMessage)
    }

    fun renderPopUpDialog(popupDialogData: SmartPayPopupDialogData) {
        // dialogSecondBody is optional and becomes a second text block only when it is non-null.
        popup {
            type = popupDialogData.type
            title = getString(popupDialogData.dialogTitle)
            fadeBackGround = popupDialogData.fadeBackground
            lightStatusBar = true
            type = popupDialogData.type
            text(getString(popupDialogData.dialogFirstBody))
            popupDialogData.dialogSecondBody?.let { text(getString(it)) }
        }
    }

    private fun setTextWatcherOnInputFields() {
        // One watcher instance serves both fields, so editing either one rechecks both.
        binding.smartPayAddCardNumberInput.addTextChangedListener(mTextWatcher)
        binding.smartPayAddCardPinCodeInput.addTextChangedListener(mTextWatcher)
    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Every edit disables the button before the change and afterTextChanged may re-enable
            // it, so after each keystroke the button reflects the current contents of both fields.
            disableButton()
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            checkFieldsForEmptyValues()
        }
    }

    /**
     * The button is enabled only when both fields are non-empty. For example, with number 1234 and
     * an empty PIN it stays disabled; typing 5 into the PIN disables it in beforeTextChanged and
     * enables it here. Whitespace counts as content because isNotEmpty is used.
     */
    fun checkFieldsForEmptyValues() {
        val numberText = binding.smartPayAddCardNumberInput.text
        val pinText = binding.smartPayAddCardPinCodeInput.text
        if (numberText != null
            && numberText.isNotEmpty()
        ) {
            if (pinText != null
                && pinText.isNotEmpty()
            ) {
                enableButton()
            } else {
                disableButton()
            }
        } else {
            disableButton()
        }
    }

    private fun disableButton() {
        // The enabled state is stored in the view model, not on a view, so the Compose button
        // picks it up through buttonViewState.
        viewModel.isCardConnectionButtonEnabled(false)
    }

    private fun enableButton() {
        viewModel.isCardConnectionButtonEnabled(true)
    }
}
