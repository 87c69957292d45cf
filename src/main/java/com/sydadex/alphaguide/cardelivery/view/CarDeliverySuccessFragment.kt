/*
 * Shows a success pop-up as soon as the fragment's view is created and dismisses it when the view
 * is destroyed. The dialog reference is kept in a field between those two lifecycle callbacks. The
 * pop-up's single button navigates back to the profile destination.
 */
package com.sydadex.alphaguide.cardelivery.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.popup

class CarDeliverySuccessFragment : Fragment(R.layout.fragment_success) {

    /**
     * This stays null until showSuccessDialog runs, and the safe call in onDestroyView covers that
     * case.
     */
    var dialog: PopUpAlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSuccessDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
    }

    fun showSuccessDialog() {
        dialog = popup {
            type = PopUpAlertDialog.TYPE.INFO
            title = getString(R.string.generic_congratulations)
            titlePreText = getString(R.string.contract_connected_header)

            text(getString(R.string.contract_connected_body))
            // popBackStack with inclusive set to false keeps the profile destination on the stack
            // and removes only what sits above it.
            button {
                text = getString(R.string.contract_connected_done_button)
                // Return to the profile screen
                action { findNavController().popBackStack(R.id.myprofilefragment, false) }
            }
            cancelable = false
            fadeBackGround = false
            lightStatusBar = true
        }
    }
}
