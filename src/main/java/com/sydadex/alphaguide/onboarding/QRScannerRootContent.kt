package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The big assembly of outer views, the top level content of the root Scaffold.
 */
internal class QRScannerRootContent(
    private val qrScanValidationAction: ((String) -> Unit)?,
    private val viewModel: QRCodeScannerViewModel,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onQrCodeScanned: (Boolean, String) -> Unit,
    private val bodyText: String,
    private val useQrErrorHandling: Boolean,
    private val viewState: State<QRCodeScannerViewModel.ViewState>) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The padding from the Scaffold keeps the content clear of its bars. TopStart places any
        // child smaller than the Box in the upper-left corner.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding), contentAlignment = Alignment.TopStart) {
            // Both strings are resolved here because stringResource is composable. It cannot be
            // called inside the coroutine that shows the snackbar.
            val cameraDeniedDescription = stringResource(id = R.string.permissions_camera_denied_description)
            val settingsActionLabel = stringResource(id = R.string.generic_settings)
            CameraPreviewScreen(
                scannedCode = { qrCode: String ->
                    if (qrScanValidationAction != null) {
                        // A supplied validation action fully replaces the view model path, so
                        // connectQRCode is not called.
                        qrScanValidationAction.invoke(qrCode)
                    } else {
                        viewModel.connectQRCode(qrCode)
                    }
                },
                showCameraPermission = {
                    coroutineScope.launch {
                        // showSnackbar suspends, so it must run in a launched coroutine. The
                        // settings label becomes the snackbar's action label.
                        scaffoldState.snackbarHostState.showSnackbar(
                            cameraDeniedDescription,
                            settingsActionLabel)
                    }
                })
            // Because it is emitted after the preview, this screen is drawn above the camera
            // preview in the Box.
            QRScannerScreen(
                state = viewState.value,
                onBack = onBack,
                onQrCodeScanned = { isConsentGiven: Boolean, licenseCheckCode: String ->
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Onboarding.ConnectContractQRScan.qrCodeCaptured)
                    onQrCodeScanned(isConsentGiven, licenseCheckCode)
                },
                onDialogCanceled = {
                    viewModel.dialogCanceled()
                },
                bodyText = bodyText,
                withErrorDialog = useQrErrorHandling
            )
        }
    }
}
