/*
 * Shows a full-screen Compose dialog with close, no and yes actions, unless the view model reports
 * that the pop-up should not be shown, in which case it navigates straight on to the feature. Koin
 * modules are registered when the fragment is constructed, so the lazily injected view model can
 * resolve its use case. The host activity, cast to FragmentInteractor on attach, hides the bottom
 * navigation and toolbar on each resume. Each button tracks an analytics event before it
 * navigates.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.coreModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.features.appointmentbooking.appointmentBookingModule
import com.sydadex.alphaguide.features.appointmentbooking.view.compose.ABFullScreenDialog
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class ABDamageReportDialogFragment : Fragment() {
    init {
        // Runs at construction, before the lazy viewModel delegate is first read, so the
        // definitions it depends on are already registered.
        loadKoinModules(listOf(appointmentBookingModule, coreModule))
    }

    val viewModel: ABDamageReportDialogViewModel by viewModel()
    lateinit var fragmentInteractor: FragmentInteractor
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement FragmentInteractor; onResume
        // depends on this field being set.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.hideToolbar(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Sits inside the composable content, so it runs again whenever this root content
                // recomposes, not only once.
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
                AlphabetTheme {
                    val systemUiController = rememberSystemUiController()
                    DisposableEffect(viewLifecycleOwner) {
                        // Runs when the view lifecycle owner changes or the content leaves
                        // composition, switching back to dark status bar icons after the light
                        // ones set below.
                        onDispose {
                            systemUiController.setStatusBarColor(
                                color = Color.Transparent, darkIcons = true
                            )
                            WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
                        }
                    }
                    // Skip the dialog and go straight to the feature when the pop-up is not wanted
                    LaunchedEffect(Unit) {
                        // Keyed on Unit, so the check runs once each time this content enters
                        // composition.
                        if (!viewModel.showDamageReportPopUp()) {
                            // Popping up to the previous entry without including it removes this
                            // dialog from the back stack, so Back from the feature skips it;
                            // R.id.first_fragment is the fallback when no previous entry exists.
                            val popUpToNavId =
                                findNavController().previousBackStackEntry?.destination?.id
                                    ?: R.id.first_fragment
                            findNavController().navigate(
                                ABDamageReportDialogFragmentDirections.navigateToFeature(),
                                NavOptions.Builder().setPopUpTo(popUpToNavId, false).build()
                            )
                        }
                    }
                    // Called on every recomposition, so the status bar icons stay light while the
                    // dialog is shown.
                    systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
                    // Close navigates up; No navigates to the feature without popUpTo, so this
                    // dialog stays on the back stack, unlike the skip path; Yes resolves a deep
                    // link URI against the navigation graph. The last argument is read again on
                    // each recomposition.
                    ABFullScreenDialog(
                        onClosePressed = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingCloseClicked
                            )
                            findNavController().navigateUp()
                        },
                        onNoPressed = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingNoClicked
                            )
                            findNavController().navigate(
                                ABDamageReportDialogFragmentDirections.navigateToFeature()
                            )
                        },
                        onYesPressed = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.AppointmentBooking.carStatusAppointmentBookingYesClicked
                            )
                            findNavController().navigate(
                                NavDeepLinkRequest.Builder.fromUri(
                                    Uri.parse("alphaguide://" + "damagereportlight" + "/")
                                )
                                    .build()
                            )
                        },
                        viewModel.damageReportEligible()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, including when the LaunchedEffect skips the dialog at
        // once.
        logViewOpened()
    }

    fun logViewOpened() {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.carStatusViewOpened
        )
    }
}
