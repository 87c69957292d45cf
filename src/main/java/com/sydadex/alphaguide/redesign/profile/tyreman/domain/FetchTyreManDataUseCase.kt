/*
 * Starts the repository fetch in the caller's scope and hands its Either result to a callback from
 * a second coroutine in that same scope.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman.domain

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.redesign.profile.tyreman.TyreManStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FetchTyreManDataUseCase constructor(
    private val repository: TyreManRepository
) {
    operator fun invoke(
        scope: CoroutineScope,
        onResult: (Either<TyreManStatus.Error, TyreManStatus.Success>) -> Unit
    ) {
        // async starts the fetch at once, and the launched coroutine only awaits it; if the await
        // is cancelled, onResult is never called.
        scope.async { repository.fetchTyreManData() }.also { deferred ->
            scope.launch { onResult(deferred.await()) }
        }
    }
}
