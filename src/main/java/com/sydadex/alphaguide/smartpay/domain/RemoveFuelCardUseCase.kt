/*
 * Removes the fuel card with the given number through the repository, runs the call in the
 * caller's scope and reports the Either outcome to a callback.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RemoveFuelCardUseCase(
    private val repository: SmartPayRepository,
) {
    operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Either<SmartPayFailure, SmartPaySuccess>) -> Unit,
    ) {
        val resultDeferred = scope.async {
            repository.removeFuelCard(nr = params.nr)
        }
        scope.launch {
            onResult(resultDeferred.await())
        }
    }

    /**
     * Carries the card number that is sent as nr.
     */
    data class Params(
        val nr: String,
    )
}
