/*
 * Runs the screen shown once a fuel pump is unlocked. It requests the transaction's status, lets
 * the user cancel, and turns each outcome into a dialog or a navigation step. onCreate reads the
 * transaction id from the arguments. onViewCreated then fills both text views, registers observers
 * on the two view-state streams, wires the cancel button and only then asks the view model for the
 * status. Status results go through renderPumpViewState and cancel results through renderCancelUi.
 * The id and the two dialog references are shared across these paths, and onDestroyView dismisses
 * the dialogs. A menu provider adds a card action while the view is resumed.
 */
package com.sydadex.alphaguide.smartpay.view

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.SmartPayPumpBinding
import com.sydadex.alphaguide.endofterm.EndOfTermStepViewData
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.createClickableSpan
import com.sydadex.alphaguide.utils.onBackPressed
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartPayFragmentPump : Fragment(R.layout.smart_pay_pump), MenuProvider {

    private val viewModel: SmartPayViewModelFuelTransaction by viewModel()
    private val binding by viewBinding(SmartPayPumpBinding::bind)
    private var alertDialog: AlertDialog? = null
    internal var dialog: PopUpAlertDialog? = null

    private lateinit var transactionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments or the key are missing, or the value is not a String, the chain
        // yields null. toString() then turns that null into the text "null", so later view-model
        // calls receive that string instead of failing here.
        transactionId = arguments?.let {
            // API 33 has a typed getSerializable overload. Older levels use the untyped call with
            // a safe cast.
            if (Build.VERSION.SDK_INT >= 33) it.getSerializable(
                "transactionId",
                String::class.java
            )
            else
                it.getSerializable("transactionId") as? String
        }.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBackPressed {
            // Back presses are swallowed on this screen.
        }
        createClickableSpan()
        renderBodyTextView()
        setUpObservers()
        setOnClickListeners()
        // The status request comes after setUpObservers, so the observers are already registered
        // when the request is made.
        viewModel.getFuelTransactionStatus(transactionId)
        val menuHost: MenuHost = requireActivity()
        // Tied to the view lifecycle, the card action appears only while the view is at least
        // RESUMED. It is removed when the view is destroyed.
        menuHost.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both tracked dialogs are dismissed so none stays on screen after the view that showed it
        // is gone.
        dialog?.dismiss()
        alertDialog?.dismiss()
    }

    private fun renderBodyTextView() {
        binding.smartPayPumpBody.text = getString(
            R.string.smartpay_pumpunlocked_body,
            getString(R.string.smartpay_pumpunlocked_body_timelimit)
        )

        // The span is placed by matching the time-limit string inside the formatted body. The
        // argument above and this key must therefore come from the same resource.
        binding.smartPayPumpBody.createClickableSpan(
            getString(R.string.smartpay_pumpunlocked_body_timelimit) to View.OnClickListener {
                // No action on click.
            }
        )
    }

    private fun createClickableSpan() {
        binding.smartPayPumpBottomText.text = getString(
            R.string.smartpay_pumpunlocked_fineprint,
            getString(EndOfTermStepViewData.SPAN_CLICK_HERE_LINK)
        )

        // Tapping the "click here" part of the fine print opens the overview without a status
        // entity, unlike the Success path.
        binding.smartPayPumpBottomText.createClickableSpan(
            getString(EndOfTermStepViewData.SPAN_CLICK_HERE_LINK) to View.OnClickListener {
                findNavController().navigate(
                    SmartPayFragmentPumpDirections.navigateToSmartPayOverView()
                )
            })
    }

    private fun setOnClickListeners() {
        binding.smartPayPumpButton.setOnClickListener {
            // The returned dialog is kept so onDestroyView can dismiss it. Confirming it starts
            // the cancel request, whose result arrives through cancelFuelTransactionViewState.
            alertDialog = renderAlertDialog(
                SmartPayAlertDialogData.createCancelFuelDialog {
                    cancelTransaction()
                }
            )
        }
    }

    private fun cancelTransaction() {
        viewModel.cancelFuelTransaction(transactionId)
    }

    private fun renderPumpViewState(state: SmartPayTransactionStatusViewState) {
        // Loading changes nothing on screen. Success moves to the overview and passes
        // state.statusEntity along. Error is handed on by its error type.
        when (state) {
            is SmartPayTransactionStatusViewState.Error -> {
                renderFuelingError(state.transactionErrorMsg)
            }

            is SmartPayTransactionStatusViewState.Loading -> {

            }

            is SmartPayTransactionStatusViewState.Success -> {
                findNavController().navigate(
                    SmartPayFragmentPumpDirections.navigateToSmartPayOverView(state.statusEntity)
                )
            }
        }
    }

    /**
     * Each status error type is mapped to an outcome. GENERIC, CANCELED_BY_SHELL and
     * TECHNICAL_ERROR show a dialog whose action opens the overview. NO_INTERNET and any other
     * type show a dialog whose action does nothing. CANCELED_BY_USER skips the dialog and returns
     * straight to the SmartPay fragment.
     */
    private fun renderFuelingError(state: SmartPayErrorType) {
        when (state) {
            SmartPayErrorType.GENERIC -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {
                        findNavController().navigate(
                            SmartPayFragmentPumpDirections.navigateToSmartPayOverView()
                        )
                    }
                )
            }

            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog {

                    }
                )
            }

            SmartPayErrorType.CANCELED_BY_USER -> {
                findNavController().navigate(
                    SmartPayFragmentPumpDirections.navigateToSmartPayFragment()
                )
            }
            SmartPayErrorType.CANCELED_BY_SHELL,
            SmartPayErrorType.TECHNICAL_ERROR -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createTechnicalErrorStalledDialog {
                        findNavController().navigate(
                            SmartPayFragmentPumpDirections.navigateToSmartPayOverView()
                        )
                    }
                )
            }
            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {

                    }
                )
            }
        }
    }

    private fun setUpObservers() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, and a
        // recreated view registers again in onViewCreated.
        viewModel.fuelingResultViewState.observe(viewLifecycleOwner) {
            renderPumpViewState(it)
        }

        viewModel.cancelFuelTransactionViewState.observe(viewLifecycleOwner) {
            renderCancelUi(it)
        }
    }

    private fun renderCancelUi(smartPayTransactionViewState: SmartPayTransactionViewState) {
        when (smartPayTransactionViewState) {
            is SmartPayTransactionViewState.Error -> {
                renderCancelError(smartPayTransactionViewState.transactionErrorMsg)
            }

            // A successful or pending cancel leaves the screen as it is here.
            SmartPayTransactionViewState.Loading, is SmartPayTransactionViewState.Success -> {
                // do nothing
            }
        }
    }

    /**
     * Each cancel error is stored in dialog, which replaces the previous reference, so
     * onDestroyView dismisses the latest one. The dialog actions are all empty, so these dialogs
     * only inform the user and the screen stays put.
     */
    private fun renderCancelError(errorMessage: SmartPayErrorType) {
        when (errorMessage) {
            SmartPayErrorType.NO_INTERNET -> {
                dialog = renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog {

                    }
                )
            }

            SmartPayErrorType.CANNOT_CANCEL -> {
                dialog = renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCannotCancelDialog {

                    }
                )
            }

            SmartPayErrorType.ALREADY_FUELING -> {
                dialog = renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCannotCancelFuelingDialog {

                    }
                )
            }

            SmartPayErrorType.ALREADY_DISPENSED -> {
                dialog = renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCannotCancelDispensedDialog {

                    }
                )
            }
            else -> {
                dialog = renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {

                    }
                )
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The title is a literal string, and the SHOW_AS_ACTION_ALWAYS flag keeps the card icon in
        // the toolbar rather than the overflow menu.
        menu.add("Show SmartPay Card")
            .setIcon(R.drawable.ico_card)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        findNavController().navigate(
            SmartPayFragmentPumpDirections.navigateToFuelCard()
        )
        // Any selected item is treated as the card action and reported as handled.
        return true
    }
}
