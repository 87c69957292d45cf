/*
 * Turns scanned QR text into a code check: it posts Loading, then passes valid text to
 * validateCode or posts the pin error message.
 */
package com.sydadex.alphaguide.licensecheck

import com.sydadex.alphaguide.R

class ScanLicenseQRViewModel : CodeViewModel() {
    fun onQrCodeScanned(qrCode: String) {
        handleResult(qrCode)
    }

    fun handleResult(result: String?) {
        viewState.postValue(CodeViewModel.ViewState.Loading)
        // A null result and one failing isValid both take the invalid path.
        if (result != null && isValid(result)) {
            validateCode(result)
        } else {
            handleInvalidCode()
        }
    }

    override fun handleInvalidCode() {
        // Since postValue delivers only the latest pending value, observers may see this error
        // without the preceding Loading.
        viewState.postValue(CodeViewModel.ViewState.Error(R.string.licensecheck_pinverify_pin_error_message))
    }
}
