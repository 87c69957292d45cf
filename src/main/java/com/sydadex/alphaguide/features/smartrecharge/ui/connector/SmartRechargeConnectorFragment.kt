/*
 * Shows a charging station's connectors and lets the user pick one, using a Compose screen hosted
 * in a fragment. The station comes from navigation arguments. onAttach stores the host as a
 * FragmentInteractor, which onResume later uses to hide the app chrome. The screen's back callback
 * pops the back stack, and picking a connector opens the session screen with that connector and
 * its station.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.connector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.connector.SmartRechargeConnectorScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.home.SmartRechargeHomeViewModel
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.redesign.FragmentInteractor
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeConnectorFragment : Fragment() {

    /**
     * Koin resolves this lazily on first access, and the same instance is passed into the
     * connector screen.
     */
    val viewModel: SmartRechargeHomeViewModel by viewModel()

    /**
     * Read lazily from the fragment's arguments; the station inside may be null.
     */
    val smartRechargeConnectorFragmentArgs by navArgs<SmartRechargeConnectorFragmentArgs>()

    lateinit var fragmentInteractor: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentInteractor. This must
        // run before onResume, which reads this lateinit field.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses requireContext, so this is valid only while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                // Falls back to an empty station when no station was passed in the arguments
                val selectedStation =
                    smartRechargeConnectorFragmentArgs.smartRechargeStation ?: SmartRechargeStationData()
                AppTheme {
                    SmartRechargeConnector(selectedStation)
                }
            }
        }
    }

    @Composable
    fun SmartRechargeConnector(selectedStation: SmartRechargeStationData) {
        // Fills the screen in white and pads for the status and navigation bars so content stays
        // clear of both.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = alpha_white)
                .navigationBarsPadding()
                .statusBarsPadding(),
        ) {
            // The selection callback pairs the chosen connector with this same station, so the
            // session screen receives both.
            SmartRechargeConnectorScreen(
                selectedStation.connectors,
                { findNavController().popBackStack() },
                { connector ->
                    findNavController().navigate(
                        SmartRechargeConnectorFragmentDirections.navigateToSessionScreen(
                            SmartRechargeSessionFragmentArguments(
                                selectedConnector = connector,
                                selectedStation = selectedStation
                            )
                        )
                    )
                },
                viewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the toolbar, hero menu and bottom navigation are hidden
        // again when returning from another screen.
        setupWindowPreferences()
    }

    fun setupWindowPreferences() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideHeroMenu()
        fragmentInteractor.hideBottomNavigation()
    }
}
