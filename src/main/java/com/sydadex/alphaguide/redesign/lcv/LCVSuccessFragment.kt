/*
 * Builds an info popup as soon as the view exists and starts a three-second timer job. Both the
 * popup button and the timer end in the same navigation to the completed screen. The timer job is
 * stored in a field so that the button and onDestroyView can cancel it.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.WindowInteractor
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.uiScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows the LCV success popup and navigates to the completed screen,
 * either from the popup button or automatically after three seconds.
 */
class LCVSuccessFragment : Fragment(R.layout.fragment_success) {

    /**
     * Set only in onAttach. It stays null when the host does not implement WindowInteractor, and
     * then onResume skips the status bar change.
     */
    var windowInteractor: WindowInteractor? = null
    private var autoCloseJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        windowInteractor = context as? WindowInteractor
    }

    override fun onResume() {
        super.onResume()
        windowInteractor?.toggleLightStatusBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val puad = popup {
            type = PopUpAlertDialog.TYPE.INFO
            title = getString(R.string.generic_congratulations)
            titlePreText = getString(R.string.lcv_success_pretext)
            text(getString(R.string.lcv_success_body))

            button {
                text = getString(R.string.contract_connected_done_button)
                action {
                    // Stops the pending timer so it cannot navigate a second time after this click
                    // has already navigated.
                    autoCloseJob?.cancel()
                    findNavController().navigate(LCVSuccessFragmentDirections.successToCompleted())
                }
            }

            fadeBackGround = false
            lightStatusBar = true
            cancelable = false
        }?.hideCloseButton()

        // 3_000 ms gives three seconds before the popup is closed and navigation happens without
        // user input.
        autoCloseJob = uiScope.launch {
            delay(3_000)
            // The popup result is nullable, as the ?. call on hideCloseButton shows, so dismissal
            // is skipped if no dialog was returned.
            puad?.dismiss()
            findNavController().navigate(LCVSuccessFragmentDirections.successToCompleted())
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the delayed navigate cannot run after the
        // fragment has left the screen.
        autoCloseJob?.cancel()
        super.onDestroyView()
    }
}
