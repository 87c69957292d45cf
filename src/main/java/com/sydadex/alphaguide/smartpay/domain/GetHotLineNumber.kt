/*
 * Asks the repository for the hotline number within the caller's coroutine scope and hands the
 * Either result to a callback.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetHotLineNumber(
    private val repository: SmartPayRepository,
) {
    operator fun invoke(
        scope: CoroutineScope,
        onResult: (Either<SmartPayFailure, HotlineModel>) -> Unit,
    ) {
        val resultDeferred = scope.async {
            repository.getHotlineNumber()
        }
        // The callback fires only once the fetch completes; if the scope is cancelled first, it is
        // skipped.
        scope.launch {
            onResult(resultDeferred.await())
        }
    }
}
