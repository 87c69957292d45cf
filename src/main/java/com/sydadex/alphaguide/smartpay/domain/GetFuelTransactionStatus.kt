/*
 * Asks the repository for the status of one fuel transaction and delivers the Either result to
 * onResult once the async call completes.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetFuelTransactionStatus(private val repository: SmartPayRepository) {

    operator fun invoke(scope: CoroutineScope, params: Params, onResult: (Either<SmartPayFailure, FuelTransactionStatusEntity>) -> Unit) {
        // Both coroutines share the caller's scope, so cancelling it before the await finishes
        // means onResult is never called.
        scope.async { repository.getTransactionStatus(params.transactionId) }.also { deferred ->
            scope.launch { onResult(deferred.await()) }
        }
    }

    data class Params(val transactionId: String)
}
