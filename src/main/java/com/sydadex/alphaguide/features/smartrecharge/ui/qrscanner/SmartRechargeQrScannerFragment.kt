/*
 * Runs the smart-recharge QR scanner screen. The fragment creates a barcode scanner view and a
 * ComposeView, and returns the ComposeView as its root. Each time the fragment starts, it checks
 * the camera permission and fills the ComposeView with either the scanner or a permission-denied
 * dialog. The fragment's own resume and pause switch the scanner's camera on and off. On attach,
 * the host activity is cast to FragmentInteractor, and on each resume it is told to hide the
 * navigation bars and toolbar.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.qrscanner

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
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.qrscanner.SmartRechargeQrScannerScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.shared.SmartRechargePermissionAlertDialogScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeDialogData
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.journeyapps.barcodescanner.CompoundBarcodeView
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartRechargeQrScannerFragment : Fragment() {

    /**
     * Created in onCreateView and passed into the scanner composable. onResume and onPause call it
     * directly, so it must be set before the first resume.
     */
    lateinit var compoundBarcodeView: CompoundBarcodeView
    lateinit var composeView: ComposeView
    lateinit var fragmentInteractor : FragmentInteractor

    val viewModel: SmartRechargeQrScannerViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement FragmentInteractor.
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both lateinit views are set here, before onStart reads composeView and onResume reads
        // compoundBarcodeView.
        compoundBarcodeView = CompoundBarcodeView(context)
        composeView = ComposeView(requireContext())

        return composeView
    }

    override fun onResume() {
        super.onResume()
        // The camera preview follows the fragment's visibility, and onPause stops it again.
        compoundBarcodeView.resume()
        setupWindowPreferences()
    }

    override fun onPause() {
        super.onPause()
        compoundBarcodeView.pause()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so after the user returns from the settings page the check repeats
        // and the dialog can be replaced by the scanner.
        requestCameraPermission(composeView)
    }

    private fun setupWindowPreferences() {
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.toggleLightStatusBar(true)
        fragmentInteractor.showHeroBackButton(false)
        fragmentInteractor.hideToolbar(true);
        fragmentInteractor.hideHeroMenu();
    }

    fun requestCameraPermission(composeView: ComposeView) {
        // When the permission is already granted, PermissionX is skipped and the scanner is shown
        // at once.
        if (hasCameraPermission()) {
            composeView.setContent {
                SmartRechargeQrScannerScreenContent()
            }
        } else {
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason { _, _ ->
                    composeView.setContent {
                        // When PermissionX asks for a reason to be explained, this shows the
                        // denied dialog instead of a rationale prompt.
                        PermissionDeniedDialog()
                    }
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        composeView.setContent {
                            SmartRechargeQrScannerScreenContent()
                        }
                    } else {
                        // The user stays on the denied dialog whenever allGranted is false.
                        composeView.setContent {
                            PermissionDeniedDialog()
                        }
                    }
                }
        }
    }

    /**
     * Checks against the host activity, so the fragment must be attached when this runs.
     */
    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Cancel leaves the scanner with navigateUp. Confirm opens this app's page in the system
     * settings.
     */
    @Composable
    fun PermissionDeniedDialog() = SmartRechargePermissionAlertDialogScreen(
        SmartRechargeDialogData.createCameraPermissionDeniedDialogData(
            SmartRechargeDialogData(
                onCanceled = { findNavController().navigateUp() },
                onConfirmed = { navigateToSettings() }
            )
        )
    )

    private fun navigateToSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // For example, a package named com.example gives the URI "package:com.example", which
            // points the settings intent at this app.
            data = Uri.parse("package:" + requireContext().packageName)
            // The three flags start the settings screen in its own task and keep it out of history
            // and the recents list.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }.also {
            requireContext().startActivity(it)
        }
    }

    @Composable
    fun SmartRechargeQrScannerScreenContent() {
        AppTheme {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = alpha_white)
            ) {
                // Passes the same barcode view that onResume and onPause control, so the
                // composable shows that camera feed. A completed transfer navigates to the success
                // screen, and exit pops the back stack.
                SmartRechargeQrScannerScreen(
                    compoundBarcodeView,
                    viewModel,
                    onTransferRequestExecuted = {
                        findNavController().navigate(
                            SmartRechargeQrScannerFragmentDirections.navigateToSmartRechargeSuccessScreen()
                        )
                    },
                    onExit = { findNavController().popBackStack() }
                )
            }
        }
    }
}
