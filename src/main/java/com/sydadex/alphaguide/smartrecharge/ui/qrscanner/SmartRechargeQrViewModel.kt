/*
 * Checks a scanned QR code through the repository on the ViewModel's coroutine scope and publishes
 * the result in a state flow. On success, the returned card number is saved before the state
 * switches to success. On failure, the repository's error is copied into the state.
 * initialRechargeState puts the flags back to a loading, initial state with an empty error.
 */
package com.sydadex.alphaguide.smartrecharge.ui.qrscanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepository
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateQR
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SmartRechargeQrViewModel(private val smartRechargeRepository: SmartRechargeRepository) :
    ViewModel() {

  /**
   * Starts from a default SmartRechargeViewStateQR. Every update below goes through copy, so any
   * field not named there keeps its earlier value.
   */
  val smartRechargeViewStateQR = MutableStateFlow(SmartRechargeViewStateQR())

  fun validateSmartRechargeQrCode(scannedQrCode: String) {
    // The validation runs asynchronously in viewModelScope, so the result arrives after this
    // function returns and is dropped if the ViewModel is cleared first.
    viewModelScope.launch {
      when (val scannedQrCodeResult = smartRechargeRepository.validateQrCode(scannedQrCode)) {
        is Either.Success -> {
          // The card number is stored before the success flag is set, so anything reacting to
          // success can read it.
          smartRechargeRepository.saveCardNumber(scannedQrCodeResult.data)
          smartRechargeViewStateQR.update {
            // Success clears loading and resets error to an empty SmartRechargeError, so an error
            // from an earlier failed scan does not remain.
            it.copy(
                isLoading = false,
                error = SmartRechargeError(),
                initial = false,
                success = true,
                failure = false)
          }
        }
        is Either.Failure -> {
          // A validation failure leaves the scanner and puts the repository error in error.
          smartRechargeViewStateQR.update {
            it.copy(
                isLoading = false,
                error = scannedQrCodeResult.error,
                initial = false,
                success = false,
                failure = true,
            )
          }
        }
      }
    }
  }

  /**
   * Only resets the state flags and does not start a validation, so validateSmartRechargeQrCode
   * must still be called after it.
   */
  fun initialRechargeState() {
    smartRechargeViewStateQR.update {
      it.copy(
          isLoading = true,
          error = SmartRechargeError(),
          success = false,
          failure = false,
          initial = true)
    }
  }
}
