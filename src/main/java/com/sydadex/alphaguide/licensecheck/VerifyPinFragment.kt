/*
 * Collects a licence PIN, keeps it formatted with a dash after the seventh character as the user
 * types, and has the view model check and verify it. Each edit passes through a text watcher that
 * reformats the field and hands the text to checkQrCode. Verification starts from the Compose
 * button or the keyboard's Done action, and both go through onVerifyClick. The view model's
 * buttonViewState drives the button, and its viewState LiveData either navigates on success or
 * shows an error. The typed text is prefilled from the navigation argument and saved and restored
 * across recreation.
 */
package com.sydadex.alphaguide.licensecheck

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.databinding.FragmentLicenseCheckPinVerificationBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.focusAndShowKeyboard
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.setSoftInputModeResize
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

open class VerifyPinFragment : Fragment(R.layout.fragment_license_check_pin_verification) {

    companion object {
        const val PIN_CODE = "PIN_CODE"
    }

    internal val binding: FragmentLicenseCheckPinVerificationBinding by viewBinding(
        FragmentLicenseCheckPinVerificationBinding::bind
    )
    internal val viewModel: VerifyPinViewModel by viewModel()
    val args: VerifyPinFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setSoftInputModeResize(false)
        setTopBarContent()
        setActionButtonContent()

        binding.pinField.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
        // Tapping the field's end icon opens an info popup on the child fragment manager and adds
        // it to the back stack.
        binding.pinLayout.setEndIconOnClickListener {
            popup {
                fragMan = childFragmentManager
                useBackStack = true
                type = PopUpAlertDialog.TYPE.INFO
                title = getString(R.string.licensecheck_pinverify_pin_info_title)
                titlePreText = getString(R.string.licensecheck_pinverify_pin_info_subtitle)
                text(getString(R.string.licensecheck_pinverify_pin_instruction))
            }
        }

        setUpObservers()

        // When the action is Done, this starts verification, hides the keyboard and consumes the
        // event by returning true. For any other action it returns false, so default editor
        // handling still runs.
        binding.pinField.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener if (onEditorAction(actionId)) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
        binding.pinField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charString: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charString: CharSequence?, start: Int, before: Int, length: Int) {
                val charSequence = charString ?: return
                // The watcher removes itself before calling setText, because setText would
                // otherwise call onTextChanged again and recurse. It re-adds itself afterwards.
                binding.pinField.removeTextChangedListener(this)
                // Existing dashes are stripped first so the dash can be placed again. For example,
                // "1234567-89" becomes "123456789", which is longer than 7, so it is rebuilt as
                // "1234567-89". Text of "1234567" or shorter gets no dash.
                var pinCode = charSequence.toString().replace("-", "")
                if (pinCode.length > 7) {
                    val prefix = pinCode.subSequence(0, 7)
                    val suffix = pinCode.subSequence(7, pinCode.length)
                    pinCode = "$prefix-$suffix"
                }
                binding.pinField.setText(pinCode)
                // The cursor is always moved to the end, so an edit in the middle of the text
                // moves the caret to the end.
                binding.pinField.setSelection(pinCode.length)
                binding.pinField.addTextChangedListener(this)
                // Any earlier verification error is cleared as soon as the text changes.
                binding.pinLayout.error = null
            }

            override fun afterTextChanged(editableString: Editable) {
                // The view model receives the field's text after every edit.
                viewModel.checkQrCode(editableString.toString())
            }
        })

        // The prefilled code goes through setText, so the watcher formats it and passes it to the
        // view model like typed input.
        if (args.code.isNotNullOrEmpty()) {
            binding.pinField.setText(args.code)
        }
    }

    fun setActionButtonContent() {
        // Recomposes whenever buttonViewState emits. isEnabled controls whether the button can be
        // tapped, and isLoading controls its animation.
        binding.verifyPinButton.setContent {
            AlphabetTheme(darkTheme = false) {
                val buttonViewState by viewModel.buttonViewState.collectAsState()
                ButtonMediumPrimary(
                    title = stringResource(R.string.licensecheck_pinverify_button_verify),
                    modifier = Modifier
                        .navigationBarsPadding()
                        .background(alpha_white)
                        .padding(32.dp, 16.dp, 32.dp, 32.dp),
                    enabled = buttonViewState.isEnabled,
                    animated = buttonViewState.isLoading,
                    onClick = { onVerifyClick() }
                )
            }
        }
    }

    private fun setTopBarContent() {
        binding.checkPinComposeViewTopBar.setContent {
            AlphabetTheme(darkTheme = false) {
                // The top bar has an empty title, and its navigation action pops this screen off
                // the nav back stack.
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    title = "",
                    navigationAction = { findNavController().popBackStack() }
                )
            }
        }
    }

    fun setUpObservers() {
        // The observer is tied to viewLifecycleOwner, so it stops receiving updates once the
        // fragment's view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, ::renderViewStateVerifyPinOnServer)
    }

    fun renderViewStateVerifyPinOnServer(
        viewState: CodeViewModel.ViewState,
    ) {
        logInfo(this, viewState.toString())
        // Idle and Loading change nothing on screen. Completed navigates to the licence scan
        // screen with the view model's idActivity and the onboarding flag from the arguments.
        // Error shows the PIN error under the field and then asks the view model to go back to its
        // initial state.
        when (viewState) {
            CodeViewModel.ViewState.Idle, CodeViewModel.ViewState.Loading -> Unit
            CodeViewModel.ViewState.Completed -> {
                findNavController().navigate(
                    RegisterLicenseFragmentDirections.licenseCheckVerifyPinToScanLicense(
                        idActivity = viewModel.idActivity,
                        isFromOnboarding = args.isFromOnboarding,
                    )
                )
            }
            is CodeViewModel.ViewState.Error -> {
                binding.pinLayout.error = getString(R.string.licensecheck_pinverify_pin_error_message)
                viewModel.initialState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The PIN field is focused and the keyboard is shown on every resume, not only the first.
        binding.pinField.focusAndShowKeyboard()
    }

    fun onEditorAction(actionId: Int): Boolean {
        // The mask keeps only the action bits of actionId, so a Done action that carries extra
        // flags still matches IME_ACTION_DONE.
        if ((actionId and EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            onVerifyClick()
            return true
        }
        return false
    }

    fun onVerifyClick() {
        // Verification is requested only when isValid accepts the text. Otherwise nothing happens
        // and no error is set.
        if (viewModel.isValid(binding.pinField.text.toString())) {
            binding.pinLayout.error = null
            viewModel.validateCode(binding.pinField.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The stored text is exactly what is displayed, dash included.
        outState.putString(PIN_CODE, binding.pinField.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This is skipped when there is no saved bundle. If the key is missing, the field is set
        // to an empty string. The restored text passes through the watcher again, so it is
        // reformatted and re-checked.
        savedInstanceState?.let {
            val pin = it.getString(PIN_CODE, "")
            binding.pinField.setText(pin)
        }
    }
}
