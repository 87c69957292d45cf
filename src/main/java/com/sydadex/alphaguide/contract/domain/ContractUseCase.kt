package com.sydadex.alphaguide.contract.domain

import android.net.Uri
import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.data.EmmaUserAttributesContract
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.repository.user.UserDataStoreContract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract

/**
 * # ContractUseCase
 *
 * A Use Case class responsible for encapsulating the business logic of user's contract management.
 *
 * @property contractRepositoryContract Used in the layers below (Data), abstracted behind RepositoryContract (Domain).
 * @property alphabetFetchUseCaseContract Used to fetch the user's Alphabet after contract changes.
 *
 * @constructor Creates a ContractUseCase with the requested ContractRepository, and AlphabetFetchUseCase
 * @see ContractRepositoryContract The Repository supplies access to the methods of managing user's contract details.
 * @see AlphabetFetchUseCaseContract The Use Case supplies access to fetching the user's Alphabet.
 */
class ContractUseCase(
    private val contractRepositoryContract: ContractRepositoryContract,
    private val alphabetFetchUseCaseContract: AlphabetFetchUseCaseContract,
    private val emmaUserAttributes: EmmaUserAttributesContract,
    private val marketRepositoryContract: MarketRepositoryContract,
    private val userRepository: UserRepositoryContract,
    private val userDataStoreContract: UserDataStoreContract
) {

    /**
     * Method responsible for getting the Alphabet by the user scanned contract detail.
     *
     * @return Result<Unit>: success once the contract is added and the Alphabet is fetched, failure otherwise.
     */
    suspend fun addContractAndFetchMyAlphabetQRV2(uriAsString: String): Result<Unit> {
        // Parsing, validation and the repository call throw inside runCatching and come back as
        // Result.failure. The fetch in onSuccess runs outside it, so its exceptions reach the
        // caller.
        return runCatching {
            val uri = Uri.parse(uriAsString)

            // A missing query parameter becomes "", so the one emptiness check below rejects both
            // absent and empty values.
            val tag = uri.getQueryParameter("tag") ?: ""
            val key = uri.getQueryParameter("key") ?: ""
            val nonce = uri.getQueryParameter("nonce") ?: ""
            val market = uri.getQueryParameter("market") ?: ""

            // All four parameters are required. For example, "?tag=a&key=b&nonce=c" with no market
            // fails here before the repository is called.
            if (tag.isEmpty() || key.isEmpty() || nonce.isEmpty() || market.isEmpty()) {
                error("Invalid contract uri")
            }

            // A Left is rethrown so it becomes a failure. The Right Boolean is never inspected, so
            // false still counts as success.
            contractRepositoryContract.addContract(
                tag, key, nonce, market
            ).fold({ throw it }, { it })
        }.fold(
            onSuccess = {
                fetchMyAlphabet()
                Result.success(Unit)
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Method responsible for getting the Alphabet by the given contract request.
     *
     * @return Result<Unit>: success once the contract is added and the Alphabet is fetched, failure otherwise.
     */
    suspend fun addContractAndFetchMyAlphabet(request: AddContractRequestModel, isQrCode: Boolean): Result<Unit> {
        return runCatching {
            // After the repository succeeds, the selected market is set and contractAdded is
            // recorded before the Alphabet fetch. These steps sit outside runCatching, so their
            // errors propagate instead of returning failure.
            contractRepositoryContract.addContractV1(request, isQrCode).fold({ throw it }, { it })
        }.fold(
            onSuccess = {
                marketRepositoryContract.setSelectedMarket(request.market)
                userRepository.contractAdded()
                fetchMyAlphabet()
                Result.success(Unit)
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Method responsible for unlinking a contract detail based on the user's input.
     *
     * @return Result<Unit>: success once the contract is unlinked and the Alphabet is fetched, failure otherwise.
     */
    suspend fun unlinkContract(contractNumber: String): Result<Unit> {
        return runCatching {
            // On success the user attributes are updated using the current market code, before the
            // Alphabet is refetched.
            contractRepositoryContract.unlinkContract(contractNumber).fold({ throw it }, { it })
        }.fold(
            onSuccess = {
                emmaUserAttributes.updateUserInformation(marketRepositoryContract.currentMarket.code, null)
                fetchMyAlphabet()
                Result.success(Unit)
            },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Method responsible for fetching the user's Alphabet.
     */
    private suspend fun fetchMyAlphabet() = alphabetFetchUseCaseContract.fetchMyAlphabet()

    suspend fun deleteContracts() {
        userRepository.deleteContracts()
    }

    /**
     * Method responsible for marking the user skipped the contracts page.
     */
    suspend fun skippedContract() {
        userRepository.storeContractConnectionSkipped()
    }
}
