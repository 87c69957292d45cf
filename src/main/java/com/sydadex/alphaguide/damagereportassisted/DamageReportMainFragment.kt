/*
 * Hosts the assisted damage-report flow as a Compose screen inside a fragment-based navigation
 * graph. onCreateView builds a ComposeView that sets the window's inset or keyboard handling and
 * the system bar colors. It then creates a local nav controller and passes it, the fragment's view
 * model and the navigation lambdas to DamageReportNavGraph. The current local route decides which
 * background wraps the Scaffold, so the backdrop changes as the inner flow moves between
 * destinations. Leaving the flow goes through the fragment's own navigation controller, either by
 * navigateUp or by deep links that pop the back stack. onDestroy restores pan input mode on older
 * API levels, and onStart logs an analytics event.
 */
package com.sydadex.alphaguide.damagereportassisted

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Brush
import com.sydadex.alphaguide.core.theme.AlphaTheme

class DamageReportMainFragment : Fragment() {
    /**
     * Resolved through Koin for this fragment and handed to the nav graph, so every inner
     * destination works on the same instance.
     */
    val viewModel: DamageReportAssistedViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // On API 30 and above the window draws edge to edge, so the navigationBarsPadding and
            // consumeWindowInsets calls below supply the insets. Older versions instead resize the
            // window when the keyboard opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
            } else {
                @Suppress("deprecation")
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            setContent {
                AlphabetTheme {
                    val systemUiController = rememberSystemUiController()
                    // Follows the system theme and applies only to the status bar. The navigation
                    // bar always gets dark icons on white.
                    val darkIcons = !isSystemInDarkTheme()

                    systemUiController.setNavigationBarColor(
                        color = Color.White,
                        darkIcons = true,
                    )

                    systemUiController.setStatusBarColor(
                        color = Color.Transparent,
                        darkIcons = darkIcons,
                    )

                    // Keyed on the UI controller and the fragment, so the same lambda instance
                    // survives recompositions. It switches the status bar icons to light before
                    // popping this fragment.
                    val navigateToHomePage: () -> Unit = remember(systemUiController, this@DamageReportMainFragment) {
                        {
                            systemUiController.setStatusBarColor(
                                color = Color.Transparent,
                                darkIcons = false
                            )
                            findNavController().navigateUp()
                        }
                    }

                    val localNavController = rememberNavController()
                    // This is null before the local graph has a destination, which falls into the
                    // else branch and the plain surface background. For example, "need_more_info"
                    // selects the dark gradient.
                    val currentRoute = localNavController.currentBackStackEntryAsState().value?.destination?.route

                    // Wrapper around the screen content, chosen by the current destination route
                    val widget: @Composable (@Composable () -> Unit) -> Unit = when (currentRoute) {
                            "no_need_to_report/{noNeedToReportType}",
                            "need_more_info",
                                -> { content -> DamageReportGradientBackground(isLight = false) { content() } }

                            "damage_report_web_view",
                                -> { content -> content() }

                            "damage_report_glass_details",
                            "damage_scratch_size_details",
                            "damage_number_of_scratch_details",
                            "damage_type",
                            "damage_dent_details",
                            "flat_tyre_details",
                            "damage_number_of_body_parts_details",
                                -> { content -> DamageReportGradientBackground(isLight = true) { content() } }

                            else -> { content -> DamageReportBackground { content() } }
                        }
                    // The transparent Scaffold background lets the chosen surface or gradient show
                    // through. The nav graph receives close and back actions plus two exits:
                    // roadside assistance and repair-centre deep links.
                    widget {
                        Scaffold(
                            modifier = Modifier
                                .navigationBarsPadding(),
                            backgroundColor = Color.Transparent
                        ) { innerPadding ->
                            DamageReportNavGraph(
                                modifier = Modifier
                                    .padding(innerPadding)
                                    .consumeWindowInsets(innerPadding),
                                controller = localNavController,
                                viewModel = viewModel,
                                closeAction = navigateToHomePage,
                                navigateToRoadAssistance = remember(this@DamageReportMainFragment) {
                                    {
                                        // popUpTo this fragment inclusive removes the damage
                                        // report from the back stack, so Back from roadside
                                        // assistance does not return into the flow. The
                                        // repair-centre link below instead pops to the main graph
                                        // and keeps it.
                                        findNavController().navigate(
                                            deepLink = Uri.parse("alphaguide://roadsideassistance/"),
                                            navOptions = NavOptions.Builder()
                                                .setPopUpTo(
                                                    R.id.damage_report_main_fragment,
                                                    true
                                                ).build(),
                                        )
                                    }
                                },
                                navigateToRepairCenter = remember(this@DamageReportMainFragment) {
                                    { category ->
                                        findNavController().navigate(
                                            deepLink = Uri.parse("alphaguide://poi/category=$category"),
                                            navOptions = NavOptions.Builder()
                                                .setPopUpTo(
                                                    R.id.main_nav_graph,
                                                    false
                                                ).build(),
                                        )
                                    }
                                },
                                backAction = remember(localNavController) {
                                    {
                                        // Pops only the inner Compose back stack and stays inside
                                        // this fragment. Closing the whole flow is left to
                                        // closeAction.
                                        localNavController.popBackStack()
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the pre-R branch in onCreateView, putting the activity window back to pan mode
        // once this fragment is gone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background or from another screen logs the
        // event again.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.DamageAssistance.startFirstView)
    }
}

/**
 * Layers a full-size gradient Box on top of the plain surface background. isLight picks the
 * theme's light or dark colour list for a linear gradient. The caller's modifier applies to the
 * outer surface, while the Box builds its own fresh Modifier.
 */
@Composable
fun DamageReportGradientBackground(
    modifier: Modifier = Modifier,
    isLight: Boolean,
    content: @Composable () -> Unit
) {
    DamageReportBackground(modifier) {
        val gradient = if (isLight) {
            Brush.linearGradient(colors = AlphaTheme.colors.gradient.lightGradiantColors)
        } else Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

/**
 * A full-size Surface in the theme's surface colour. fillMaxSize is appended to whatever modifier
 * the caller supplies, so the background always fills its parent.
 */
@Composable
fun DamageReportBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = AlphaTheme.colors.surface,
        content = { content() }
    )
}
