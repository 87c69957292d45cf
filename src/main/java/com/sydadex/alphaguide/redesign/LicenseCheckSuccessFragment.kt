/*
 * Shows a full-screen, dark-themed Compose success screen after a license check and decides where
 * the user goes next. The navigation arguments supply isFromOnboarding and backstackEntry. The
 * hosting activity, taken as a SuccessInteractor in onCreate, handles the exit when the flow did
 * not start from onboarding. The close icon and the confirm button run the same branch: from
 * onboarding they navigate to home, otherwise they hand the stored back-stack entry to the
 * activity.
 */
package com.sydadex.alphaguide.redesign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.IconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSuccessScreen

class LicenseCheckSuccessFragment : Fragment(R.layout.fragment_success) {
    val args: LicenseCheckSuccessFragmentArgs by navArgs()
    /**
     * Set in onCreate, before onCreateView builds the clickable UI; the cast throws if the host
     * activity does not implement SuccessInteractor.
     */
    lateinit var interactor: SuccessInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interactor = activity as SuccessInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Turns off system-window fitting so the screen draws edge to edge behind the status and
        // navigation bars; this changes the whole activity window, not just this fragment.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        // Returns a ComposeView instead of inflating a layout, so all visible content comes from
        // setContent below.
        val view = ComposeView(requireContext())
        view.setContent {
            AlphabetTheme(darkTheme = true) {
                AlphabetSuccessScreen(topBarContent = {
                    AlphaTopAppBar(
                        title = "",
                        backgroundColor = Color.Transparent,
                        navigationIcon = {},
                        actions = {
                            IconButton(onClick = {
                                if (args.isFromOnboarding) {
                                    // popUpTo with inclusive true removes the existing home entry
                                    // and everything above it, so pressing back from the new home
                                    // does not return here.
                                    findNavController().navigate(
                                        R.id.nav_bar_home,
                                        null,
                                        NavOptions.Builder().setPopUpTo(R.id.nav_bar_home, true).build()
                                    )
                                } else {
                                    // Leaves the exit to the activity, which receives the
                                    // back-stack entry name passed in the arguments.
                                    interactor.successDone(args.backstackEntry)
                                }
                            }, content = ComposableSingletonsCloseIcon.closeIcon)
                        }
                    )
                }, bottomBarContent = {
                    ButtonMediumPrimaryOnDark(title = stringResource(id = R.string.generic_great),
                    onClick = {
                        if (args.isFromOnboarding) {
                            // Same navigation as the close icon; keep the two handlers in step
                            // when changing either.
                            findNavController().navigate(
                                R.id.nav_bar_home,
                                null,
                                NavOptions.Builder().setPopUpTo(R.id.nav_bar_home, true).build()
                            )
                        } else {
                            interactor.successDone(args.backstackEntry)
                        }
                    })
                }, content = {
                    SuccessScreenHeader(
                        ComposableSingletonsCheckmarkAnimation.checkmarkAnimation,
                        stringResource(id = R.string.licensecheck_success_title),
                        stringResource(id = R.string.licensecheck_success_body),
                    )
                })
            }
        }
        return view
    }
}
