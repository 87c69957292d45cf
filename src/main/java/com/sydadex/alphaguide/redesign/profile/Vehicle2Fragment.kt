/*
 * Shows the active car's display model, registration number and VIN, reading them from a view
 * model shared with the host activity. The activity must implement FragmentInteractor, because
 * onAttach casts the context to it and onResume uses it to request a light status bar. onStart
 * logs a first-view analytics event. The view-state collector refills the three fields on each
 * emission, and the Compose top bar navigates up from its navigation action.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2ContractVehicleFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class Vehicle2Fragment: Fragment(R.layout.d2_contract_vehicle_fragment) {
    val binding by viewBinding(D2ContractVehicleFragmentBinding::bind)

    /**
     * Scoped to the activity, so fragments in the same activity read the same state.
     */
    private val viewModel: MyProfileViewModel by activityViewModel()

    /**
     * Assigned in onAttach; reading it before then throws.
     */
    lateinit var fi: FragmentInteractor

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so collection stops when the view is destroyed and binding
        // is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect{
                // A null activeCar sets all three fields to null.
                binding.fieldDisplayModel.contentText = it.activeCar?.getDisplayModel()
                binding.fieldRegistrationNumber.contentText = it.activeCar?.registrationNumber
                binding.fieldVinNumber.contentText = it.activeCar?.vinNumber
            }
        }
        binding.vehicleComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = {
                        findNavController().navigateUp()
                    }
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentInteractor.
        fi = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the setting is restored when returning from another screen.
        fi.toggleLightStatusBar(true)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Profile.MyVehicle.startFirstView
        )
    }
}
