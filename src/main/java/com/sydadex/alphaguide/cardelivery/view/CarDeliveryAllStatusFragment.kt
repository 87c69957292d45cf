/*
 * Shows the car delivery status history as Compose content inside a Fragment, using a
 * Koin-provided view model and the fragment's navigation controller. Each start of the fragment
 * sends an analytics event for the screen being opened.
 */
package com.sydadex.alphaguide.cardelivery.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarDeliveryAllStatusFragment : Fragment() {

    val viewModel: CarDeliveryViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so recreating the view repeats the check.
        viewModel.checkForUpcomingContract()
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    ShowCarDeliveryAllStatus(viewModel, findNavController())
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryDelivererystatusViewOpened)
    }
}
