package com.sydadex.alphaguide.onboarding

/*
 * Collects the scan result from the ViewModel; a scanned QR code resets the view state and is
 * passed on to onQrCodeScanned.
 */
internal class QrScanResultCollector(
    private val viewModel: QRCodeScannerViewModel,
    private val onQrCodeScanned: (Boolean, String) -> Unit) {
    suspend operator fun invoke() {
        // Only QrScanned states are acted on; other view states pass by unchanged.
        viewModel.licenseCheckScanResult.collect { viewState ->
            if (viewState is QRCodeScannerViewModel.ViewState.QrScanned) {
                // Reset comes before the callback, so the QrScanned state is already cleared when
                // onQrCodeScanned runs.
                viewModel.resetViewState()
                onQrCodeScanned(viewState.isConsentGiven, viewState.licenseCheckQrCode)
            }
        }
    }
}
