package com.sydadex.alphaguide.contract.domain

/**
 * # AlphabetFetchUseCaseContract
 *
 * Abstraction for fetching the user's Alphabet.
 */
interface AlphabetFetchUseCaseContract {

    /**
     * Method responsible for fetching the user's Alphabet.
     */
    suspend fun fetchMyAlphabet()
}
