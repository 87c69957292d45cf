/*
 * Exposes the repository's payment URL lookup for one fine as a suspend call.
 */
package com.sydadex.alphaguide.fines

class GetFinePaymentUrlUseCase(private val repository: FinesRepository) {
    suspend fun getFinePaymentUrl(fineId: String) = repository.getFinePaymentUrl(fineId)
}
