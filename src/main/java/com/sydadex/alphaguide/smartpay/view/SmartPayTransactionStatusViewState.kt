/*
 * Represents a transaction status request as a stateless singleton Loading, a Success holding the
 * status entity, or an Error holding a SmartPayErrorType.
 */
package com.sydadex.alphaguide.smartpay.view

import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity

sealed class SmartPayTransactionStatusViewState {
    object Loading : SmartPayTransactionStatusViewState()
    class Success(val statusEntity: FuelTransactionStatusEntity) : SmartPayTransactionStatusViewState()
    class Error(val transactionErrorMsg: SmartPayErrorType) : SmartPayTransactionStatusViewState()
}
