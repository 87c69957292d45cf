/*
 * Hosts this feature's Compose UI inside a fragment by returning a ComposeView whose content wraps
 * ABNLNavGraph in the app theme.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.sydadex.alphaguide.core.theme.AlphabetTheme

class AppointmentBookingNLFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {

            setContent {

                AlphabetTheme {

                    ABNLNavGraph(
                        startDestination = "ab_nl_home_destination",
                        fragmentNavController = findNavController()
                    )

                }

            }

        }

    }

}
