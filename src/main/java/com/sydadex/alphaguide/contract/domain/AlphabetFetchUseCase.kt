package com.sydadex.alphaguide.contract.domain

import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract

/**
 * # AlphabetFetchUseCase
 *
 * A Use Case class responsible for encapsulating the business logic of fetching the user's Alphabet.
 *
 * @property userRepository Used in the layers below (Data), abstracted behind UserRepositoryContract (Domain).
 * @property carDeliveryRepository Used to clear the stored CarDelivery data after fetching.
 *
 * @constructor Creates an AlphabetFetchUseCase with the requested UserRepositoryContract.
 * @see UserRepositoryContract The Repository supplies access to the methods of managing the user's persistent data.
 */
class AlphabetFetchUseCase(
    private val userRepository: UserRepositoryContract,
    private val carDeliveryRepository: CarDeliveryRepository
) : AlphabetFetchUseCaseContract {

    /**
     * Method responsible for fetching the user's Alphabet and then clearing the stored CarDelivery data.
     */
    override suspend fun fetchMyAlphabet() {
        // The fetch runs first; if it throws, the clear below is never reached and the stored
        // CarDelivery data stays in place.
        userRepository.fetchMyAlphabet()

        // Clear CarDelivery data
        clearCarDeliveryData()
    }

    /**
     * Suspend function to clear all CarDelivery data
     */
    private suspend fun clearCarDeliveryData() {
        // This runs on every fetch, so each Alphabet refresh drops all stored CarDelivery data.
        carDeliveryRepository.clearAllStoredData()
    }
}
