/*
 * Runs the licence check start screen from the fragment_register_license layout. onViewCreated
 * binds the Koin-supplied view model to the layout, hooks the PIN and QR buttons to navigation and
 * fills the Compose top bar. The top bar gives back navigation and an info button that opens a
 * help article. Analytics fire in two places: onStart sends an event through AnalyticsModule, and
 * onResume sends an EMMA event.
 */
package com.sydadex.alphaguide.licensecheck

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.FragmentRegisterLicenseBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.help.ContentfulArticle
import com.sydadex.alphaguide.utils.setSoftInputModeResize
import com.sydadex.alphaguide.utils.viewBinding
import io.emma.android.EMMA
import io.emma.android.model.EMMAEventRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterLicenseFragment : Fragment(R.layout.fragment_register_license) {

    /**
     * The delegate binds to the fragment's view, so it is used only from onViewCreated and from
     * click and Compose callbacks, which all run once the view exists.
     */
    val binding: FragmentRegisterLicenseBinding by viewBinding(FragmentRegisterLicenseBinding::bind)
    val viewModel: RegisterLicenseViewModel by viewModel()

    /**
     * onResume runs every time the fragment comes back to the foreground, for example after
     * returning from the PIN or QR screen, so the "licence_check" event is sent again each time.
     */
    override fun onResume() {
        super.onResume()
        val eventRequest = EMMAEventRequest("licence_check")
        EMMA.getInstance().trackEvent(eventRequest)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.LicenseCheck.startFirstView)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setSoftInputModeResize(false)

        binding.viewModel = viewModel
        // Tying data binding to viewLifecycleOwner rather than the fragment stops the layout from
        // observing the view model after the view is destroyed but the fragment is still alive.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.registerUsingPin.setOnClickListener { onPinClick() }
        binding.registerUsingQrCode.setOnClickListener { onQRClick() }

        setTopBarContent()
    }

    fun setTopBarContent() {
        // The title is empty, so the bar shows only the back arrow and the info action.
        binding.registerLicenseComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    title = "",
                    navigationAction = { findNavController().navigateUp() },
                    actions = {
                        // Info button opens the licence check help article
                        IconButton(
                            onClick = {
                                val article = ContentfulArticle(
                                    getString(R.string.licensecheck_info_title),
                                    getString(R.string.licensecheck_info_body)
                                )
                                findNavController().navigate(RegisterLicenseFragmentDirections.licenseCheckToInfo(article, R.string.licensecheck_info_subtitle))
                            }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_info_button),
                                contentDescription = null,
                            )
                        }
                    }
                )
            }
        }
    }

    fun onQRClick() {
        findNavController().navigate(RegisterLicenseFragmentDirections.licenseCheckToScanQr())
    }

    fun onPinClick() {
        // Passing an empty code opens the PIN screen with nothing filled in, and isFromOnboarding
        // takes its false default.
        findNavController().navigate(RegisterLicenseFragmentDirections.licenseCheckToVerifyPin(""))
    }
}
