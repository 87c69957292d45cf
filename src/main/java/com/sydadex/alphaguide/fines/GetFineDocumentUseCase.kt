/*
 * Fetches a fine's document in the caller's scope and hands the result to a callback instead of
 * returning it.
 */
package com.sydadex.alphaguide.fines

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetFineDocumentUseCase(private val repository: FinesRepository) {
    operator fun invoke(scope: CoroutineScope, fineId: String, onResult: (Either<FinesFailure, FineDocumentEntity>) -> Unit) {
        // async starts the repository call at once, and the launched coroutine only waits for it
        // and then calls onResult.
        val deferredResult : Deferred<Either<FinesFailure, FineDocumentEntity>> = scope.async<Either<FinesFailure, FineDocumentEntity>> { repository.getFineDocument(fineId) }
        scope.launch { onResult(deferredResult.await()) }
    }
}
