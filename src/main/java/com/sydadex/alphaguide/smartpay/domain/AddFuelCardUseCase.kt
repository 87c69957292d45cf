/*
 * Adds a fuel card by number and PIN through the repository, then passes the success or failure
 * result to a caller's callback.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AddFuelCardUseCase(private val repository: SmartPayRepository) {

    operator fun invoke(
        scope: CoroutineScope,
        params: Params,
        onResult: (Either<SmartPayFailure, SmartPaySuccess>) -> Unit
    ) {
        val task = scope.async { repository.addFuelCard(params.nr, params.pinCode) }
        // The callback runs in its own coroutine on the same scope once the add finishes, so
        // cancelling the scope also skips it.
        scope.launch { onResult(task.await()) }
    }

    data class Params(val nr: String, val pinCode: String)
}
