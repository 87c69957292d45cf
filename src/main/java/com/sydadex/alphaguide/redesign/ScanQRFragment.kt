/*
 * Asks for camera permission as soon as the view exists, and only once it is granted starts
 * observing the scan view model's state. Each state redraws the Compose host in the layout: the QR
 * scanner page while idle, a spinner while loading, navigation to the next screen when completed,
 * and an alert dialog on error. Closing that dialog hands control back to the view model. If
 * permission is refused, the fragment only logs and shows a toast, and the host stays empty.
 */
package com.sydadex.alphaguide.redesign

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.FragmentScanQrBinding
import com.sydadex.alphaguide.licensecheck.CodeViewModel
import com.sydadex.alphaguide.licensecheck.RegisterLicenseFragmentDirections
import com.sydadex.alphaguide.licensecheck.ScanLicenseQRViewModel
import com.sydadex.alphaguide.onboarding.QrScannerPage
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.toast
import com.sydadex.alphaguide.utils.viewBinding
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanQRFragment  : Fragment(R.layout.fragment_scan_qr) {

    /**
     * Bound to the inflated layout, so it is only usable while the fragment's view exists.
     */
    internal val binding: FragmentScanQrBinding by viewBinding(FragmentScanQrBinding::bind)

    /**
     * Injected through Koin and scoped to this fragment. It supplies viewState, idActivity and the
     * scan and reset actions used below.
     */
    val viewModel by viewModel<ScanLicenseQRViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because the observer needs viewLifecycleOwner and
        // the binding, and both exist only after the view is created.
        startCamera()
    }

    /**
     * Each call makes a new permission request, and each grant adds another observer on viewState.
     */
    fun startCamera(){
        PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { _, _ ->
                logInfo(this, "show rationale")
                context.toast("We require camera access to be able to scan QR codes... Please enable in the phone permissions settings.")
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The observer is tied to the view lifecycle, and every emitted state replaces
                    // the whole Compose content of contractScannerView.
                    viewModel.viewState.observe(this.viewLifecycleOwner){
                        binding.contractScannerView.setContent {
                            AlphabetTheme {
                                when(it) {
                                    // The scanner's Boolean argument is ignored; only the scanned
                                    // code string is passed on to the view model.
                                    CodeViewModel.ViewState.Idle -> QrScannerPage(
                                        onBack = remember(this){{findNavController().navigateUp()}},
                                        onQrCodeScanned = remember(this){{_:Boolean, licenseCheckCode:String -> viewModel.onQrCodeScanned(licenseCheckCode)}},
                                        stringResource(R.string.licensecheck_qrscanner_body),
                                    )

                                    CodeViewModel.ViewState.Loading -> AlphabetLoadingSpinner()

                                    // Navigation happens directly inside composition and passes
                                    // the view model's idActivity as the destination argument.
                                    CodeViewModel.ViewState.Completed -> findNavController().navigate(
                                        RegisterLicenseFragmentDirections.licenseCheckScanQrToScanLicense(viewModel.idActivity)
                                    )


                                    is CodeViewModel.ViewState.Error -> {
                                        // Dismissing the dialog and pressing OK both call
                                        // viewModel.initialState(). The message comes from the
                                        // error state's string resource id.
                                        AlphabetAlertDialog(
                                            onDismissRequest = remember(this){{viewModel.initialState()}},
                                            confirmButton = {
                                              AlertDialogButton(getString(R.string.generic_ok), remember(this){{viewModel.initialState()}}, enabled = true)
                                            },
                                            title = {AlertDialogTitle(getString(R.string.licencecheck_informationscreen_title))},
                                            text = {AlertDialogText(getString(it.error))}
                                        )
                                    }
                                }
                            }

                        }

                    }
                } else {
                    logInfo(this, "permission denied perm")
                    // No observer is registered on this path, so the scanner never appears until
                    // the permission is requested again.
                    context.toast("Lacking camera permission. Go to system settings an allow camera for the AlphaGuide application.")
                }
            }
    }
}
