/*
 * Fetches the fuel card from the repository in the caller's scope, then a second coroutine awaits
 * it and passes the Either result, failure or card, to onResult.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetFuelCardUseCase(private val repository: SmartPayRepository) {
    operator fun invoke(scope: CoroutineScope, onResult: (Either<SmartPayFailure, FuelCardEntity>) -> Unit) {
        scope.async { repository.getFuelCard() }.also { deferred ->
            scope.launch { onResult(deferred.await()) }
        }
    }
}
