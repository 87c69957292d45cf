/*
 * Opens the end-of-term flow. On creation it reads a saved reminder as JSON from shared
 * preferences, and if one exists it jumps straight to the reminder screen with that data.
 * Otherwise it shows a Compose screen that offers two choices, returning the car or purchasing it.
 * Each choice logs an analytics event and then navigates through EndOfTermIntroFragmentDirections.
 * The host activity must implement EndOfTermInteractor, which the fragment uses to control the
 * toolbar, the progress display and closing the flow.
 */
package com.sydadex.alphaguide.endofterm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.google.gson.Gson
import org.koin.android.ext.android.inject

class EndOfTermIntroFragment : Fragment() {

    /**
     * Set in onAttach from the host context, so it is only non-null while the fragment is
     * attached.
     */
    var endOfTermInteractor: EndOfTermInteractor? = null
    val endOfTermVersion: FeatureFlagContract by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the hosting activity does not implement
        // EndOfTermInteractor.
        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A stored reminder bypasses this screen entirely, and the decoded reminder is handed to
        // the reminder fragment as its argument.
        checkIfCarIsReturned()?.let {
            val action = EndOfTermIntroFragmentDirections.navigateToReminderFragment(it)
            findNavController().navigate(action)
        }
    }

    override fun onStart() {
        super.onStart()

        endOfTermInteractor?.hideToolbar()
        // The intro is the first step, so progress restarts at 0 each time the fragment becomes
        // visible.
        endOfTermInteractor?.updateProgress(0)

        // Setting this to true makes the window content lay out inside the system bars rather than
        // behind them.
        if (endOfTermInteractor != null)
            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Register the composable screen for tracking
                RegisterComposeScreenTracking(AnalyticsKeys.Home.EndOfTerm.endOfTermReturnPurchaseSelectionViewOpened)

                EndOfTermIntroScreenContent(
                    onBack = {
                        // Track close icon clicked event
                        AnalyticsModule.analyticsDelegate.trackEvent(
                            event = AnalyticsKeys.Home.EndOfTerm.endOfTermReturnPurchaseSelectionViewCloseIconClicked
                        )
                        endOfTermInteractor?.finishActivity()
                    },
                    onPurchaseCarClick = { onTakeOverButtonClicked() },
                    onReturnCarClick = {
                        endOfTermInteractor?.showToolbar()
                        onReturnPointButtonClicked()
                    }
                )
            }
        }
    }

    /**
     * Returns null when the "reminderData" key is absent, because the default "" fails the
     * non-empty check. A stored string that is not valid JSON makes Gson throw instead of
     * returning null.
     */
    fun checkIfCarIsReturned(): EndOfTermReminderData? {
        val sharedPref =
            requireActivity().getSharedPreferences("endOfTerm", Context.MODE_PRIVATE)
        val carData = sharedPref.getString("reminderData", "")
        return if (carData.isNotNullOrEmpty()) {
            Gson().fromJson(carData, EndOfTermReminderData::class.java)
        } else {
            null
        }
    }

    // ------------------ NAVIGATION ------------------

    fun onReturnPointButtonClicked() {
        // Track return car button clicked event

        AnalyticsModule.analyticsDelegate.trackEvent(
            event = AnalyticsKeys.Home.EndOfTerm.endOfTermReturnPurchaseSelectionViewReturnCarButtonClicked
        )

        // No step data is passed, so the argument defaults to null.
        val action = EndOfTermIntroFragmentDirections.navigateToStepFragment()
        findNavController().navigate(action)
    }

    fun onTakeOverButtonClicked() {
        // Track purchase car button clicked event
        AnalyticsModule.analyticsDelegate.trackEvent(
            event = AnalyticsKeys.Home.EndOfTerm.endOfTermReturnPurchaseSelectionViewPurchaseCarButtonClicked
        )

        endOfTermInteractor?.hideToolbar()
        val action = EndOfTermIntroFragmentDirections.navigateToPurchaseCarFragment()
        findNavController().navigate(action)
    }
}
