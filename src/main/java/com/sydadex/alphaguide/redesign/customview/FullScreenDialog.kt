/*
 * A full-screen dialog, opened through navigation, that shows a title, a body and a button label
 * taken from its navigation arguments. The close button pops the back stack. The action button
 * asks the hosting context, as a FragmentInteractor, to navigate on the profile tab to the car
 * delivery destination.
 */
package com.sydadex.alphaguide.redesign.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.FullscreenDialogBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.profile.MyProfileFragmentDirections
import com.sydadex.alphaguide.utils.viewBinding

class FullScreenDialog : DialogFragment(R.layout.fullscreen_dialog) {
    val binding by viewBinding(FullscreenDialogBinding::bind)
    val args: FullScreenDialogArgs by navArgs()
    private lateinit var fi : FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentInteractor, or this cast throws.
        fi = context as FragmentInteractor
        // This is set here, before onCreateDialog builds the dialog, so that the no-title
        // full-screen style applies to it.
        setStyle(STYLE_NO_TITLE, R.style.AlphaFullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setWindowAnimations(R.style.AlphaFullScreenDialogStyle)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fullscreenCloseButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.fullscreenDialogButton.setOnClickListener {
            fi.navigateAcrossTabs(
                R.id.nav_bar_profile,
                MyProfileFragmentDirections.actionToCarDelivery()
            )
        }
        binding.fullscreenDialogHeader.text = args.title
        binding.fullscreenDialogBody.text = args.body
        binding.fullscreenDialogButton.text = args.button
    }
}
