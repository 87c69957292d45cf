/*
 * Hosts the appointment booking home as a Compose screen and links its close, my-bookings and
 * service-item actions to navigation, logging an analytics event for the last two. The host
 * activity must implement FragmentInteractor. It is captured in onAttach and used on every resume
 * to hide the bottom navigation and the toolbar. Service and booking loading starts in
 * onViewCreated, which runs after onCreateView has built the ComposeView.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.features.appointmentbooking.view.ABHomeViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import org.koin.androidx.viewmodel.ext.android.viewModel

class ABHomeFragment : Fragment() {

    /**
     * Assigned in onAttach, so any read before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentInteractor: FragmentInteractor
    val viewModel: ABHomeViewModel by viewModel()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bars are hidden again after returning from the my-bookings
        // or POI destinations.
        fragmentInteractor.run {
            hideBottomNavigation()
            hideToolbar(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting context does not implement FragmentInteractor.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again whenever the view is recreated, such as on a back-stack return, so both calls
        // repeat each time.
        viewModel.getServices()
        viewModel.subscribeToMyBookings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    ABHomeScreen(
                        closeAction = {
                            findNavController().navigateUp()
                        },
                        buttonAction = {
                            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.appointmentBookingMyBookingsClicked)
                            findNavController().navigate(ABHomeFragmentDirections.navigateToMyBookingsFragment())
                        },
                        onItemClicked = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                if (it == ServiceType.TYRE_CHANGE) {
                                    // Only TYRE_CHANGE logs its own event, and every other service
                                    // type logs the find-service event. All types still navigate
                                    // to the POI screen with the chosen type.
                                    AnalyticsKeys.Home.AppointmentBooking.appointmentBookingTyreChangeClicked
                                } else {
                                    AnalyticsKeys.Home.AppointmentBooking.appointmentBookingFindServiceClicked
                                }
                            )
                            findNavController().navigate(
                                ABHomeFragmentDirections.navigateToPoi(
                                    it,
                                )
                            )
                        },
                        hasDamageReport = viewModel.damageReportEligible(),
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}
