/*
 * Hosts the appointment booking summary as a Compose navigation graph inside an XML-inflated
 * fragment. When the view is created, it hands the navigation arguments to the Koin-provided view
 * model. It then sets Compose content that collects the view model's booking status and picks the
 * graph's start screen from it. The host activity must implement FragmentInteractor, which is used
 * on resume to hide the bottom navigation and toolbar.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary

import com.sydadex.alphaguide.features.appointmentbooking.view.summary.navigation.ABSummaryNavGraph
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.databinding.AbInformationFragmentBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.utils.drawBehindStatusBar
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ABSummaryFragment : Fragment(com.sydadex.alphaguide.features.appointmentbooking.R.layout.ab_information_fragment) {
    /**
     * Set in onAttach; reading it before then throws, since it is lateinit.
     */
    lateinit var fragmentInteractor: FragmentInteractor
    val viewModel by viewModel<ABSummaryViewModel>()
    val binding by viewBinding(AbInformationFragmentBinding::bind)
    val args: ABSummaryFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the view is rebuilt from the back
        // stack, so the request data is passed to the view model again each time.
        viewModel.getDriverAndVehicleInformationData(args.appointmentRequest)
        viewModel.setServiceCentre(args.serviceCentre)
        renderComposeView()
    }

    fun renderComposeView() {
        with(binding) {
            abInfoComposeContent.apply {
                setContent {
                    // collectAsState recomposes this content on each new state, so the start
                    // destination and bookingViewState are recomputed whenever the booking status
                    // changes.
                    val viewState = viewModel.viewStateBookingStatus.collectAsState()
                    // Start on the success screen once a booking code exists
                    val top =
                        if (viewState.value.viewData.bookingCode.isNotNullOrEmpty()) "success_screen" else "edit_car_info_screen"
                    AlphabetTheme {
                        ABSummaryNavGraph(
                            viewModel = viewModel,
                            startDestination = top,
                            xmlNavController = findNavController(),
                            owner = viewLifecycleOwner,
                            bookingViewState = viewState.value
                        )
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInteractor.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        with(fragmentInteractor) {
            hideBottomNavigation()
            hideToolbar(true)
        }
        // Runs on every resume, after the toolbar is hidden; skipped when the fragment has no
        // activity.
        activity?.let { it.drawBehindStatusBar(binding.root) }
    }
}
