/*
 * Hosts a Compose UI for one smart recharge session and starts that session from its navigation
 * arguments each time the view is created. It collects the view model's session state and picks
 * one of four screens by matching the state's status string against the enum's status strings. The
 * creating, created and stopping screens all render SmartRechargeSessionScreen, each with its own
 * prebuilt view data and callbacks, and their retry actions call back into the view model. The
 * host activity must implement FragmentInteractor, which is cast in onAttach and then used in
 * onResume to hide the app chrome.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.session

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.session.SmartRechargeSessionScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.session.SmartRechargeSessionSuccessScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionStatusEnum
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionViewData
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeViewStateSession
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SuccessScreenViewData
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeSessionFragment : Fragment() {
    val viewModel: SmartRechargeSessionViewModel by viewModel()
    lateinit var fragmentInteractor: FragmentInteractor
    val args: SmartRechargeSessionFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context does not implement FragmentInteractor. onAttach runs
        // before onResume, so the lateinit field is set before setupWindowPreferences reads it.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the toolbar, hero menu and bottom navigation are hidden again
        // whenever this fragment returns to the foreground.
        setupWindowPreferences()
    }

    private fun setupWindowPreferences() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideHeroMenu()
        fragmentInteractor.hideBottomNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs on every view creation, so a recreated view asks the view model to start the
        // session again with the same arguments.
        startSession()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // Each new emission recomposes this block. A status string that matches none
                    // of the four branches renders nothing.
                    val sessionViewState = viewModel.smartRechargeSessionViewState.collectAsState()
                    when (sessionViewState.value.sessionStatus.status) {
                        SmartRechargeSessionStatusEnum.CREATING.status -> SmartRechargeCreatingScreen(
                            sessionViewState.value
                        ) {
                            // Back while creating pops one destination, while the created and
                            // stopping screens navigate to the feature list instead.
                            findNavController().navigateUp()
                        }

                        SmartRechargeSessionStatusEnum.CREATED.status -> {
                            SmartRechargeCreatedScreen(sessionViewState.value) {
                                navigateToFeatureList()
                            }
                            // This event is sent once when the CREATED branch enters composition,
                            // and the saved flag keeps it from being sent again after recreation.
                            var startTracked by rememberSaveable { mutableStateOf(false) }
                            LaunchedEffect(Unit) {
                                if (!startTracked) {
                                    startTracked = true
                                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.startedCharging)
                                }
                            }

                        }

                        SmartRechargeSessionStatusEnum.STOPPING.status -> SmartRechargeStoppingScreen(
                            ::navigateToFeatureList,
                            sessionViewState.value
                        )

                        SmartRechargeSessionStatusEnum.STOPPED.status -> {
                            // The outcome event is sent once when the STOPPED branch enters
                            // composition, and the saved flag keeps it from repeating.
                            var finishTracked by rememberSaveable { mutableStateOf(false) }
                            LaunchedEffect(Unit) {
                                if (!finishTracked) {
                                    finishTracked = true
                                    // Reads the state when the effect first runs, so a success
                                    // flag that changes later in the STOPPED state does not change
                                    // which event is sent.
                                    if (sessionViewState.value.success) {
                                        AnalyticsModule.analyticsDelegate.trackEvent(
                                            AnalyticsKeys.Home.SmartCharging.finishedChargingSuccessfully
                                        )
                                    } else AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.finishedChargingUnsuccessfully)
                                }
                            }
                            // Shown whether or not the session succeeded, and only the analytics
                            // event depends on the success flag.
                            SmartRechargeSuccessScreen(sessionViewState.value.successViewData)
                        }
                    }
                }
            }
        }

    }

    /**
     * All three values come from the single navigation argument object. The creating screen's
     * retry passes the same three values to retryCreatingSession.
     */
    fun startSession() {
        viewModel.startSession(
            args.smartRechargeSessionFragmentArguments.sessionId,
            args.smartRechargeSessionFragmentArguments.selectedStation,
            args.smartRechargeSessionFragmentArguments.connector
        )
    }

    /**
     * The view data's back action and onBackClicked both call the same callback. Retry here
     * restarts the session through startSession rather than through a dedicated retry method.
     */
    @Composable
    fun SmartRechargeStoppingScreen(
        backPressedCallback: (() -> Unit),
        sessionViewState: SmartRechargeViewStateSession
    ) {
        SmartRechargeSessionScreen(
            passedSessionData = SmartRechargeSessionViewData.createStoppingData {
                backPressedCallback()
            },
            sessionViewState,
            onBackClicked = { backPressedCallback() },
            onRetry = { startSession() },
        )
    }

    fun navigateToFeatureList() {
        // Uses the generated navigation action, which is also used by both success screen
        // callbacks.
        findNavController().navigate(SmartRechargeSessionFragmentDirections.navigateBackToFeatureList())
    }

    @Composable
    fun SmartRechargeSuccessScreen(successViewData: SuccessScreenViewData) {
        // The two callbacks do the same navigation, so either action on the success screen returns
        // to the feature list.
        SmartRechargeSessionSuccessScreen(successViewData, {
            findNavController().navigate(SmartRechargeSessionFragmentDirections.navigateBackToFeatureList())
        }, {
            findNavController().navigate(SmartRechargeSessionFragmentDirections.navigateBackToFeatureList())
        })
    }

    @Composable
    fun SmartRechargeCreatingScreen(
        sessionViewState: SmartRechargeViewStateSession,
        backPressedCallback: (() -> Unit)
    ) {
        // The back action in the view data and onBackClicked both use the callback passed in,
        // which is navigateUp from the creating branch.
        SmartRechargeSessionScreen(passedSessionData = SmartRechargeSessionViewData.creatingSessionData {
            backPressedCallback()
        }, sessionViewState, onBackClicked = { backPressedCallback() }, onRetry = {
            viewModel.retryCreatingSession(
                args.smartRechargeSessionFragmentArguments.sessionId,
                args.smartRechargeSessionFragmentArguments.selectedStation,
                args.smartRechargeSessionFragmentArguments.connector
            )
        })
    }

    @Composable
    fun SmartRechargeCreatedScreen(
        sessionViewState: SmartRechargeViewStateSession,
        backPressedCallback: (() -> Unit)
    ) {
        // The arguments after the view state are positional: back, then stop session, then retry
        // created session. The view data's own action pops the back stack up to nav_feature_list
        // and, because inclusive is true, removes nav_feature_list as well. This differs from the
        // back callback, which navigates to the feature list.
        SmartRechargeSessionScreen(
            passedSessionData = SmartRechargeSessionViewData.createdSessionData {
                findNavController().popBackStack(R.id.nav_feature_list, true)
            },
            sessionViewState,
            { backPressedCallback() },
            { viewModel.stopSession() },
            { viewModel.retryCreatedSession() }
        )
    }

}
