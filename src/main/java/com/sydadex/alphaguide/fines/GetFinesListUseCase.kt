/*
 * Called like a function, it suspends until the repository returns the full fines list.
 */
package com.sydadex.alphaguide.fines

class GetFinesListUseCase(private val repository: FinesRepository) {
    suspend operator fun invoke() = repository.getFines()
}
