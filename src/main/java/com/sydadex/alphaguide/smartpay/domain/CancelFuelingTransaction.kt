package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Cancels a fueling transaction through the repository.
 *
 * @property repository sends the cancel request.
 */
class CancelFuelingTransaction(private val repository: SmartPayRepository) {

    data class Params(
        val transactionId: String
    )

    /**
     * Cancel a fueling transaction by its id.
     *
     * @param scope provides a scope in which we will perform the request.
     * @param params contains parameters for the request.
     * @param onResult callback which will be triggered with the request result.
     */
    operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Either<SmartPayFailure, SmartPaySuccess>) -> Unit
    ) {
        /**
         * The request starts immediately in scope; its result waits in the deferred until awaited
         * below.
         */
        val cancelFuelingTransactions = scope.async {
            repository.cancelFuelingTransaction(params.transactionId)
        }

        /**
         * onResult runs only once the request completes; if scope is cancelled first, it never
         * runs.
         */
        scope.launch {
            onResult(cancelFuelingTransactions.await())
        }
    }
}
