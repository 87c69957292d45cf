/*
 * Shows, inside a fragment, a Compose screen for choosing extra services at a service centre
 * passed in through navigation arguments. On confirm it logs an analytics event and moves on to
 * slot finding with the chosen services stored in a copy of that centre. On close it logs a
 * different event and goes back.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.processor.AnalyticsKeys

class ABPoiAdditionalServicesFragment : Fragment() {
    /**
     * Read lazily from the fragment's arguments; the same centre is both displayed and used as the
     * base for the forwarded copy.
     */
    val args: ABPoiAdditionalServicesFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    ScreenContent(args.serviceCentre)
                }
            }
        }

    @Composable
    fun ScreenContent(centre: ServiceCentre) {
        ABPoiAdditionalServicesScreen(
            centre,
            { additionalServices ->
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.availableServicesConfirmClicked)

                // The centre and its options are both copied, so the forwarded centre differs from
                // the received one only in serviceOptions.
                findNavController().navigate(
                    ABPoiAdditionalServicesFragmentDirections.navigateToFindSlot(
                        args.serviceCentre.copy(
                            options =
                                args.serviceCentre.options.copy(
                                    serviceOptions = additionalServices,
                                ),
                        ),
                    ),
                )
            },
            {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.availableServicesCloseClicked)

                findNavController().navigateUp()
            },
        )
    }

    override fun onStart() {
        super.onStart()
        // Sent from onStart, so it fires each time the fragment starts, not just when it is first
        // created.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.availableServicesViewOpened)
    }
}
