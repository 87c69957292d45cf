/*
 * Builds a Compose screen whose nav controller follows the SharedViewModel's status flow. Each
 * status maps to at most one route, and navigating there resets the back stack. Once the view
 * exists, location permission is checked or requested. When the permission is held or granted, a
 * recent location is passed to the view model for an address lookup. When it is denied, only the
 * permission error is shown.
 */
package com.sydadex.alphaguide.features.roadsideassistance

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Typography
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.AppTypography
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus.Status
import com.sydadex.alphaguide.features.roadsideassistance.navigation.Destinations
import com.sydadex.alphaguide.features.roadsideassistance.navigation.RoadsideAssistanceNavGraph
import com.sydadex.alphaguide.utils.MapUtils
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Host of the roadside assistance flow (destination roadside_assistance_fragment): shows
 * RoadsideAssistanceNavGraph, feeds it the device location and moves it to the screen of the
 * request status.
 */
class RoadsideAssistanceFragment : Fragment() {
    init {
        // Loaded at construction so the view model's definition is registered before the lazy
        // `viewModel` delegate is first read.
        loadKoinModules(roadsideAssistanceModule)
    }

    /**
     * This one instance goes to the nav graph and is also fed by getLocation, so the screens and
     * the location lookup act on the same state.
     */
    private val viewModel: SharedViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The flow's screens style their texts by the Material headings, on the app's scale.
            val typography = AppTypography().run {
                Typography(h1 = h1_light, h2 = h2_light, h3 = h3_regular, h4 = h4_regular, h5 = h5_regular, h6 = h6)
            }
            AlphabetTheme(typography = typography) {
                // Remembered across recompositions, so status changes navigate the same controller
                // the graph was built with.
                val navController = rememberNavController()
                val status by viewModel.status.collectAsState()

                // Close leaves the whole flow by navigating up in the fragment's outer nav graph,
                // not in the Compose one.
                RoadsideAssistanceNavGraph(
                    viewModel = viewModel,
                    navController = navController,
                    onCloseAction = { findNavController().navigateUp() }
                )

                // Keyed on status, so it reruns only when the value changes.
                LaunchedEffect(status) {
                    val route = when (status) {
                        Status.LOADING -> Destinations.SENDING
                        Status.CREATED -> Destinations.CREATED
                        Status.IN_PROGRESS -> Destinations.IN_PROGRESS
                        Status.COMPLETED -> Destinations.COMPLETED
                        Status.ERROR -> Destinations.ERROR
                        // INITIATED and null map to no route, which leaves the current screen in
                        // place.
                        Status.INITIATED, null -> null
                    }
                    // Skips navigating when the target screen is already the one shown, so it is
                    // not pushed a second time.
                    if (route != null && navController.currentDestination?.route != route) {
                        // popUpTo(0) inclusive clears the whole back stack. For example, going
                        // from SENDING to CREATED leaves only CREATED, so Back cannot return to
                        // SENDING.
                        navController.navigate(route) { popUpTo(0) { inclusive = true } }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If permission is already held, the location is fetched at once; otherwise this waits for
        // the user's answer.
        if (MapUtils.hasGpsPermission(requireActivity())) {
            getLocation()
        } else {
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        getLocation()
                    } else {
                        // On denial the view model gets no location, so no address is looked up.
                        MapUtils.showGpsPermissionError(requireActivity())
                    }
                }
        }
    }

    /**
     * The lint check is suppressed because both callers reach this only after hasGpsPermission
     * passed or the request was granted.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation() {
        // The lookup gets the view lifecycle's scope, and each location it returns goes to
        // viewModel.getAddress.
        MapUtils.getRecentLocation(requireContext(), viewLifecycleOwner.lifecycleScope) { location ->
            viewModel.getAddress(location)
        }
    }
}
