/*
 * Hosts the car delivery details screen as a Compose view inside a fragment. On view creation it
 * asks the view model to check for an upcoming contract, then renders ShowCarDeliveryDetails in
 * AlphabetTheme, passing the same view model and this fragment's nav controller.
 */
package com.sydadex.alphaguide.cardelivery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *  Fragment that shows the car delivery details screen
 */
class CarDeliveryDetailsFragment : Fragment() {

    private val viewModel: CarDeliveryViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, including a return from the back stack, so the check
        // repeats whenever the view is rebuilt.
        viewModel.checkForUpcomingContract()
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    ShowCarDeliveryDetails(
                        viewModel = viewModel,
                        navController = findNavController(),
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on each return to the foreground, so this event can fire more than once per
        // fragment instance.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryCurrentStatusViewOpened)
    }
}
