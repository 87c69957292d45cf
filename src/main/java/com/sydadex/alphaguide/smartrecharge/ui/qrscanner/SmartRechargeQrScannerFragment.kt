/*
 * Shows a camera QR scanner for smart recharge, gated behind the camera permission. onCreateView
 * returns a ComposeView whose content is picked by requestCameraPermission: the scanner screen
 * when the permission is granted, or a permission-denied dialog when it is refused. The scanner
 * screen renders from the view model's state flow. The initial state shows the scanner, success
 * navigates to the success screen, and failure shows an error dialog that resets the state to
 * initial. onResume reapplies the host's window chrome each time the fragment comes to the
 * foreground.
 */
package com.sydadex.alphaguide.smartrecharge.ui.qrscanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.onboarding.QrScannerPage
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared.SmartRechargePermissionAlertDialogScreen
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeDialogData
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeQrScannerFragment : Fragment() {

    /**
     * Assigned in onAttach by casting the host context, so the host activity must implement
     * FragmentInteractor or the cast throws ClassCastException before any view is built.
     */
    lateinit var fragmentInteractor: FragmentInteractor

    /**
     * Resolved lazily through Koin on first access and scoped to this fragment.
     */
    val viewModel by viewModel<SmartRechargeQrViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // If the permission is already granted, content is set here synchronously; otherwise it is
        // set later from the PermissionX callbacks, and the view stays empty until then.
        requestCameraPermission(composeView)
        return composeView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the hidden bottom navigation, toolbar and hero
        // menu are restored after returning from another screen or from system settings.
        setupWindowPreferences()
    }

    private fun setupWindowPreferences() {
        fragmentInteractor.let {
            it.hideBottomNavigation()
            it.toggleLightStatusBar(true)
            it.showHeroBackButton(false)
            it.hideToolbar(true)
            it.hideHeroMenu()
        }
    }

    fun requestCameraPermission(composeView: ComposeView) {
        if (hasCameraPermission()) {
            composeView.setContent {
                SmartRechargeQrScannerScreenContent()
            }
        } else {
            PermissionX
                .init(this)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason { _, _ -> composeView.setContent { requestCameraPermission(composeView) } }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        composeView.setContent { SmartRechargeQrScannerScreenContent() }
                    } else {
                        // When the camera permission is refused, the scanner is never composed;
                        // only the dialog offering settings or back is shown.
                        composeView.setContent { PermissionDeniedDialog() }
                    }
                }
        }
    }

    /**
     * Checks against the activity context and returns true only for PERMISSION_GRANTED.
     */
    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    @Composable
    fun PermissionDeniedDialog() {
        // The first button opens the app's system settings, and the second leaves the scanner by
        // navigating up.
        val dialogData = SmartRechargeDialogData(onSecondButtonClicked = { findNavController().navigateUp() }, onFirstButtonClicked = { navigateToSettings() })

        SmartRechargePermissionAlertDialogScreen(
            smartRechargePopupData = SmartRechargeDialogData.createCameraPermissionDeniedDialogData(dialogData),
        )
    }

    /**
     * Opens the system app-details page for this package, where the user can grant the camera
     * permission by hand.
     */
    private fun navigateToSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:${requireContext().packageName}")
            // NEW_TASK lets the settings screen start in its own task, while NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep it out of the back stack and the recents list.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        requireContext().startActivity(intent)
    }

    @Composable
    fun SmartRechargeQrScannerScreenContent() {
        // Collection pauses while the lifecycle is below STARTED, and each new state emitted
        // triggers a recomposition.
        val viewState by viewModel.smartRechargeViewStateQR.collectAsStateWithLifecycle()

        AlphabetTheme {
            // Branches are tested in order, so initial takes priority over success and success
            // over failure; if no flag is set, nothing is drawn inside the theme.
            when {
                viewState.initial -> {
                    // Both the scan callback and the validation action send the decoded text to
                    // validateSmartRechargeQrCode.
                    QrScannerPage(
                        onBack = { findNavController().popBackStack() },
                        onQrCodeScanned = { _, message: String -> viewModel.validateSmartRechargeQrCode(message) },
                        bodyText = stringResource(id = R.string.licensecheck_qrscanner_body),
                        useQrErrorHandling = false,
                        qrScanValidationAction = { code -> viewModel.validateSmartRechargeQrCode(code) },
                    )
                }

                viewState.success -> {
                    // Keyed on Unit, so the navigation is launched once when this branch enters
                    // composition, not on every recomposition.
                    LaunchedEffect(key1 = Unit) {
                        findNavController().navigate(SmartRechargeQrScannerFragmentDirections.navigateToSmartRechargeSuccessScreen())
                    }
                }

                viewState.failure -> {
                    val error = viewState.error

                    // Both dismissing the dialog and pressing OK reset the state to initial, which
                    // brings the scanner back.
                    AlphabetAlertDialog(
                        onDismissRequest = { viewModel.initialRechargeState() },
                        confirmButton = {
                            AlertDialogButton(
                                getString(R.string.generic_ok),
                                { viewModel.initialRechargeState() },
                                enabled = true,
                            )
                        },
                        title = { AlertDialogTitle(getString(R.string.feature_name_smartpay_recharge)) },
                        text = {
                            val qrCodeErrorMessage = when {
                                // A missing connection tracks no analytics event, while a wrong QR
                                // code and any other error both track the same
                                // unsuccessful-connection event before picking their message.
                                error.noInternetConnection -> R.string.generic_network_unavailable_message
                                error.wrongQrCode -> {
                                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.connectedChargeCardUnsuccessfully)
                                    R.string.recharge_scan_error_body
                                }
                                else -> {
                                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.connectedChargeCardUnsuccessfully)
                                    R.string.generic_something_wrong
                                }
                            }
                            AlertDialogText(text = stringResource(id = qrCodeErrorMessage))
                        },
                    )
                }
            }
        }
    }
}
