/*
 * Runs a smart-recharge charging session screen as Compose content inside a fragment, and starts
 * the session in the view model with IDs from the navigation arguments as soon as the view is
 * created. The composed content collects the view model's session state and picks one of four
 * screens by matching its status against the CREATING, CREATED, STOPPING and STOPPED enum values;
 * any other status draws nothing. Each screen sends back, retry and stop actions either to the
 * view model or to navigation. Analytics events are sent when the created or stopped branch enters
 * composition. On every resume, the host activity hides its toolbar, hero menu and bottom
 * navigation.
 */
package com.sydadex.alphaguide.smartrecharge.ui.session

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.session.SmartRechargeSessionScreen
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.session.SmartRechargeSessionSuccessScreen
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionStatusEnum
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionViewData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateSession
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SuccessScreenViewData

import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeSessionFragment: Fragment(){

    /**
     * Set in onAttach. Reading it before attach throws UninitializedPropertyAccessException.
     * setupWindowPreferences runs in onResume, which comes after attach.
     */
    lateinit var fragmentInteractor: FragmentInteractor

    val viewModel by viewModel<SmartRechargeSessionViewModel>()
    val args by navArgs<SmartRechargeSessionFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentInteractor, or this cast throws
        // ClassCastException.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every onCreateView, so a recreated view, for example after coming back from
        // the back stack, starts the session again.
        startSession()
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // collectAsState makes the when block below recompose on each new view state.
                    val state by viewModel.smartRechargeSessionViewState.collectAsState()
                    when {
                        // The branches compare the status fields, not the enum instances. A status
                        // matching none of the four leaves the view empty.
                        state.sessionStatus.status == SmartRechargeSessionStatusEnum.CREATING.status ->
                            SmartRechargeCreatingScreen(state) {
                                findNavController().navigateUp()
                            }

                        state.sessionStatus.status == SmartRechargeSessionStatusEnum.CREATED.status -> {
                            SmartRechargeCreatedScreen(state) {
                                navigateToFeatureList()
                            }
                            // A failed stop comes back here with failure set; charging did not start again.
                            LaunchedEffect(Unit) {
                                // With the Unit key, this effect runs once each time the CREATED
                                // branch enters composition, and it reads the state captured at
                                // that point.
                                if (!state.failure) AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.startedCharging)
                            }
                        }


                        state.sessionStatus.status == SmartRechargeSessionStatusEnum.STOPPING.status ->
                            SmartRechargeStoppingScreen({
                                navigateToFeatureList()
                            }, state)


                        state.sessionStatus.status == SmartRechargeSessionStatusEnum.STOPPED.status -> {
                            LaunchedEffect(Unit) {
                                // The success flag on the stopped state picks which finish event
                                // is tracked.
                                if (state.success) AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.finishedChargingSuccessfully)
                                else AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.finishedChargingUnsuccessfully)
                            }
                            SmartRechargeSuccessScreen(state.successViewData)
                        }
                    }
                }
            }
        }
    }

    /**
     * The three argument fields must be present in the navigation arguments. The stopping screen's
     * retry also calls this, so it starts the session again rather than retrying a stop.
     */
    fun startSession(){
        viewModel.startSession(
            args.smartRechargeSessionFragmentArguments.sessionId,
            args.smartRechargeSessionFragmentArguments.selectedStation,
            args.smartRechargeSessionFragmentArguments.connector
        )
    }

    @Composable
    fun SmartRechargeStoppingScreen(
        backToFeatures: () -> Unit,
        state: SmartRechargeViewStateSession
    ) {
        // The view data callback and the back press both lead to backToFeatures.
        val viewData = SmartRechargeSessionViewData.createStoppingData { backToFeatures() }
        SmartRechargeSessionScreen(
            sessionScreenData = viewData,
            state = state,
            onBackPressed = { backToFeatures() },
            onRetry = { startSession() }
        )
    }

    /**
     * Uses the navigation action to the feature list, while the creating screen's back goes
     * through navigateUp.
     */
    fun navigateToFeatureList(){
        findNavController().navigate(
            SmartRechargeSessionFragmentDirections.navigateBackToFeatureList()
        )
    }

    @Composable
    fun SmartRechargeSuccessScreen(successViewData: SuccessScreenViewData) {
        // Next and back both go to the feature list, so the success screen has no other exit.
        SmartRechargeSessionSuccessScreen(
            successData = successViewData,
            onNext = {
                findNavController().navigate(
                    SmartRechargeSessionFragmentDirections.navigateBackToFeatureList()
                )
            },
            onBackPressed = {
                findNavController().navigate(
                    SmartRechargeSessionFragmentDirections.navigateBackToFeatureList()
                )
            }
        )
    }

    @Composable
    fun SmartRechargeCreatingScreen(
        state: SmartRechargeViewStateSession,
        moveToFeatures: () -> Unit
    ) {
        // Retrying here passes the same session ID, station and connector that were used for the
        // first start.
        val viewData = SmartRechargeSessionViewData.creatingSessionData { moveToFeatures() }
        SmartRechargeSessionScreen(
            sessionScreenData = viewData,
            state = state,
            onBackPressed = { moveToFeatures() },
            onRetry = {
                viewModel.retryCreatingSession(
                    args.smartRechargeSessionFragmentArguments.sessionId,
                    args.smartRechargeSessionFragmentArguments.selectedStation,
                    args.smartRechargeSessionFragmentArguments.connector
                )
            }
        )
    }

    @Composable
    fun SmartRechargeCreatedScreen(
        state: SmartRechargeViewStateSession,
        moveToFeatures: () -> Unit
    ) {
        // popBackStack with inclusive true removes smartRechargeHomeFragment and every destination
        // above it. A back press instead navigates to the feature list.
        val viewData = SmartRechargeSessionViewData.createdSessionData {
            findNavController().popBackStack(R.id.smartRechargeHomeFragment, true)
        }
        // Only this screen exposes a stop action. Its retry calls retryCreatedSession with no
        // arguments, unlike the creating retry.
        SmartRechargeSessionScreen(
            sessionScreenData = viewData,
            state = state,
            onBackPressed = { moveToFeatures() },
            onStoppedPressed = { viewModel.stopSession() },
            onRetry = { viewModel.retryCreatedSession() }
        )
    }

    override fun onResume() {
        super.onResume()
        // The chrome is hidden again on each resume, not only the first time.
        setupWindowPreferences()
    }

    private fun setupWindowPreferences(){
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideHeroMenu()
        fragmentInteractor.hideBottomNavigation()
    }

}
