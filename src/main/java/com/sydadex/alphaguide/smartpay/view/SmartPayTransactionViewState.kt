/*
 * Represents a fuel transaction request as a singleton Loading, a Success with the transaction
 * entity, or an Error with its type.
 */
package com.sydadex.alphaguide.smartpay.view

import com.sydadex.alphaguide.smartpay.domain.FuelTransactionEntity

sealed class SmartPayTransactionViewState {
    object Loading : SmartPayTransactionViewState()
    class Success(val transactionEntity: FuelTransactionEntity) : SmartPayTransactionViewState()
    class Error(val transactionErrorMsg: SmartPayErrorType) : SmartPayTransactionViewState()
}
