/*
 * Forwards a fine id and a cache flag to the repository's details lookup.
 */
package com.sydadex.alphaguide.fines

class GetFineDetailsUseCase(private val repository: FinesRepository) {
    suspend operator fun invoke(fineId: String, tryCache: Boolean) = repository.getFineDetails(fineId, tryCache)
}
