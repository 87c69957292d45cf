/*
 * Shows a charging station's connectors in a Compose screen and, once one is picked, navigates to
 * the session screen with that connector and the station. The host context is cast to
 * FragmentInteractor in onAttach, and onResume later uses it to hide the toolbar, hero menu and
 * bottom navigation. The station comes from the navigation arguments, and the view model is passed
 * to the screen as is.
 */
package com.sydadex.alphaguide.smartrecharge.ui.connector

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.connector.SmartRechargeConnectorScreen
import com.sydadex.alphaguide.smartrecharge.ui.home.SmartRechargeHomeViewModel
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeConnectorFragment : Fragment() {

    /**
     * Set in onAttach, which runs before onResume, the only place it is read; reading it before
     * attach throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentInteractor: FragmentInteractor

    val viewModel: SmartRechargeHomeViewModel by viewModel()

    val smartRechargeConnectorFragmentArgs: SmartRechargeConnectorFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement FragmentInteractor,
        // so only such a host can show this fragment.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A null station argument falls back to a default-constructed
                // SmartRechargeStationData, so the screen still renders with whatever connectors
                // that default holds.
                val smartRechargeConnectorArgs =
                    smartRechargeConnectorFragmentArgs.smartRechargeStation ?: SmartRechargeStationData()
                AppTheme {
                    SmartRechargeConnector(smartRechargeConnectorArgs)
                }
            }
        }
    }

    @Composable
    fun SmartRechargeConnector(selectedStation: SmartRechargeStationData) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(alpha_white)
                .navigationBarsPadding()
                .statusBarsPadding()
        ) {
            // onBack is remembered against the fragment alone, and onNext also against the
            // station. Recompositions therefore reuse the same lambdas unless the station changes,
            // and onNext receives the chosen connector as it.
            SmartRechargeConnectorScreen(
                connectors = selectedStation.connectors,
                onBack = remember(this) {
                    { this@SmartRechargeConnectorFragment.findNavController().popBackStack() }
                },
                onNext = remember(this, selectedStation) {
                    {
                        // The chosen connector and the whole station travel together in one
                        // argument to the session screen.
                        findNavController().navigate(
                            SmartRechargeConnectorFragmentDirections.navigateToSessionScreen(
                                SmartRechargeSessionFragmentArguments(
                                    connector = it,
                                    selectedStation = selectedStation
                                )
                            )
                        )
                    }
                },
                viewModel = viewModel
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The window chrome is hidden again on every resume, not only on first display, so it is
        // hidden each time the fragment returns to the foreground.
        setupWindowPreferences()
    }

    private fun setupWindowPreferences() {
        fragmentInteractor.apply {
            hideToolbar(true)
            hideHeroMenu()
            hideBottomNavigation()
        }
    }
}
