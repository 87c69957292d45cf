/*
 * Shows the closing screen of the end-of-term flow, reports progress as complete and closes the
 * host activity when the user taps done or presses back. The host activity is reached through
 * EndOfTermInteractor, which is set in onAttach.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.databinding.EndOfTermThankYouFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.viewBinding

class EndOfTermThankYouFragment : AlphaBarConfiguratorFragment(R.layout.end_of_term_thank_you_fragment) {
    val binding by viewBinding(EndOfTermThankYouFragmentBinding::bind)
    private var endOfTermInteractor: EndOfTermInteractor? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EndOfTermInteractor, or this cast throws
        // ClassCastException.
        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        endOfTermInteractor?.updateProgress(progress = 100)
        setOnBackPressBehavior()
    }

    private fun setupView() {
        binding.returnCarDoneButton.setOnClickListener {
            onDoneClicked()
        }
    }

    private fun setOnBackPressBehavior() {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. While enabled, back finishes the activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                endOfTermInteractor?.finishActivity()
            }
        })
    }

    fun onDoneClicked() {
        // The !! throws NullPointerException if this is called before onAttach.
        endOfTermInteractor.run { this!!.finishActivity() }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so returning from the background
        // logs the event again.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarReturn.sentCarReturnInformation)
    }
}
