/*
 * Shows a success popup as soon as the fragment's view is created, and dismisses it when the view
 * is destroyed. The popup's type, texts and status-bar options all come from
 * SmartPayPopupDialogData.createSuccessDialog. Its button navigates onward through
 * SmartPayFragmentSuccessDirections.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.popup

@StabilityInferred(parameters = 0)
class SmartPayFragmentSuccess : Fragment(R.layout.fragment_success) {

    /**
     * Kept so onDestroyView can dismiss the popup. It stays null if popup returns null.
     */
    private var dialog: PopUpAlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showSuccessDialog(
            popupDialogData = SmartPayPopupDialogData.createSuccessDialog()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing here keeps the popup from outliving the view it was shown over.
        dialog?.dismiss()
    }

    private fun showSuccessDialog(popupDialogData: SmartPayPopupDialogData) {
        dialog = popup {

            type = popupDialogData.type
            title = getString(popupDialogData.dialogTitle)

            // The pre-title, second body and button text are added only when their resource ids
            // are non-null. The first body is always added.
            popupDialogData.dialogPreTitle?.let { titlePreText = getString(it) }

            lightStatusBar = popupDialogData.lightStatusBar
            fadeBackGround = popupDialogData.fadeBackground

            // Hiding the close button and setting isCancelable to false below mean the user cannot
            // close the popup without using its button.
            closeButtonVisibility = View.GONE

            text(getString(popupDialogData.dialogFirstBody))

            popupDialogData.dialogSecondBody?.let { text(getString(it)) }

            button {
                popupDialogData.dialogButtonText?.let { text = getString(it) }
                action {
                    findNavController().navigate(
                        SmartPayFragmentSuccessDirections.navigateToSmartPayFragmentFromSuccess()
                    )
                }
            }

        }?.also { it.isCancelable = false }

    }
}
