/*
 * Hosts the home features screen as a Compose view and wires two Koin view models and a navigation
 * callback object into FeaturesScreen. In onCreate it may show a contract-connected snackbar,
 * driven by a navigation argument. Each start sends two analytics events, and each resume sets up
 * the host window through the attached FragmentInteractor and may show a demo-mode banner. Once
 * the view exists, it asks the car delivery model to check for an upcoming contract and collects
 * the authorization flow. An unauthorized result opens a blocking popup that logs out and restarts
 * the activity. fragmentInteractor is assigned in onAttach, and every use of it is null-safe.
 */
package com.sydadex.alphaguide.redesign.features

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticEventKeys
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.TrackingEvent
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.core.sharedkeys.DeeplinkKeys
import com.sydadex.alphaguide.core.sharedkeys.createDeepLinkForDamageReport
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DemoModeBannerBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.redesign.features.compose.FeaturesScreen
import com.sydadex.alphaguide.redesign.features.model.FeaturesNavigation
import com.sydadex.alphaguide.settings.SettingsActivity
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.showAlphabetSnackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeaturesFragment : Fragment() {
    private val viewModel: FeaturesViewModel by viewModel()
    private val carDeliveryViewModel: CarDeliveryViewModel by viewModel()
    private val args: FeaturesFragmentArgs by navArgs()
    /**
     * Set in onAttach only when the host context implements FragmentInteractor. It stays null
     * otherwise, and window setup and cross-tab navigation then do nothing.
     */
    private var fragmentInteractor: FragmentInteractor? = null

    /**
     * Handed to FeaturesScreen so composables can navigate or start activities. Each method looks
     * up the controller or activity when it is called, not when the object is built.
     */
    private val navigation =
        object : FeaturesNavigation {
            override fun navController(): NavController = findNavController()

            override fun startActivity(intent: Intent) {
                requireActivity().startActivity(intent)
            }

            // Always targets the profile tab. An IllegalArgumentException from the interactor is
            // logged and dropped instead of crashing the screen.
            override fun navigateAcrossTabs(directions: NavDirections) {
                try {
                    fragmentInteractor?.navigateAcrossTabs(com.sydadex.alphaguide.R.id.nav_bar_profile, directions)
                } catch (e: IllegalArgumentException) {
                    logInfo("Failed to navigate", e.message)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so the snackbar shows again whenever the fragment is recreated with
        // the same arguments.
        if (args.isAutoContractConnected) {
            requireContext().showAlphabetSnackbar(
                activity?.findViewById(android.R.id.content),
                {
                    val contractConnectedText = stringResource(R.string.uam_contract_connected)
                    val onButtonClickAction = stringResource(R.string.snackbar_contract_connected_button)
                    AlphabetSnackBar(
                        text = contractConnectedText,
                        actionText = onButtonClickAction,
                        action = {
                            findNavController().navigate(
                                Uri.parse(createDeepLinkForDamageReport(deeplinkKeys = DeeplinkKeys.MY_CONTRACT)),
                            )
                        },
                    )
                },
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    FeaturesScreen(
                        featuresViewModel = viewModel,
                        carDeliveryViewModel = carDeliveryViewModel,
                        navigation = navigation,
                        viewState = viewModel.viewState.collectAsStateWithLifecycle(),
                    )
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // Both events fire on every start, including returns from the background, not only on the
        // first display.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.Screen.startFirstView)
        AnalyticsModule.analyticsDelegate.trackEvent(
            TrackingEvent(
                "home_main_opened",
                mapOf(
                    "event_type" to AnalyticEventKeys.EventTypes.OPENED,
                    "screen_name" to "home_main",
                ),
            ),
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the host toolbar, status bar and hero controls are reset each
        // time this screen returns to the foreground.
        setupWindowPreferences()
        ifDemoShowDialog()
    }

    override fun onPause() {
        // Clears car delivery state only when it holds an error, so a stale error is not shown on
        // return. Non-error states survive the pause.
        if (carDeliveryViewModel.featureScreenViewState.value.errorType != null) {
            carDeliveryViewModel.resetCarDeliveryStates()
        }
        super.onPause()
    }

    /**
     * Works only when the host is Main2Activity; any other interactor skips the banner. The banner
     * view is inflated again on each resume, and tapping it opens SettingsActivity.
     */
    private fun ifDemoShowDialog() {
        if (viewModel.demoMode) {
            (fragmentInteractor as? Main2Activity)?.apply {
                val view =
                    DemoModeBannerBinding
                        .inflate(layoutInflater, null, false)
                        .root
                        .apply {
                            setOnClickListener {
                                requireActivity().apply {
                                    startActivity(Intent(this, SettingsActivity::class.java))
                                }
                            }
                        }

                showTopNotification(view = view)
            }
        }
    }

    private fun setupWindowPreferences() {
        fragmentInteractor?.toggleLightStatusBar(light = true)
        fragmentInteractor?.showHeroBackButton(show = false)
        fragmentInteractor?.hideToolbar(hide = true)
        fragmentInteractor?.hideHeroMenu()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, so returning from the back stack triggers a fresh check.
        carDeliveryViewModel.checkForUpcomingContract(isVisible = true)

        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // With CREATED, collection continues while the view exists, even in the background. It
            // is cancelled only when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isUserAuthorized.collect(::handleIsUserAuthorized)
            }
        }
    }

    /**
     * Only false acts; true is just logged. The close button is hidden, so OK is the only way out
     * of the popup.
     */
    private fun handleIsUserAuthorized(isAuthorized: Boolean) {
        Log.d("FeaturesFragment", "handleIsUserAuthorized: $isAuthorized")
        if (!isAuthorized) {
            popup {
                type = PopUpAlertDialog.TYPE.ERROR
                title = getString(R.string.general_error)
                closeButtonVisibility = View.INVISIBLE
                text(text = getString(R.string.account_unauthorized_access_message))

                button {
                    text = getString(R.string.generic_ok)
                    action {
                        viewModel.logout()
                        // Restart the activity with its original intent after logging out
                        requireActivity().apply {
                            val intent = this.intent
                            finish()
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast leaves the field null instead of throwing when the host lacks the interface.
        fragmentInteractor = context as? FragmentInteractor
    }
}
