package com.sydadex.alphaguide

import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.repository.user.UserDataStoreContract
import kotlinx.coroutines.flow.firstOrNull

class QRConnectionPrerequisiteChecker(
    val marketRepositoryContract: MarketRepositoryContract,
    val userDataStoreContract: UserDataStoreContract,
) {

    // When does it make sense to continue with the connection attempt?
    // - Both market and contract should be the same for an ongoing connection to make sense
    suspend fun checkPrerequisites(requestedMarket: String): PrerequisiteStatus {
        // An empty flow yields null and counts as no active contract.
        val activeContractExists: Boolean =
            userDataStoreContract.myAlphabet.firstOrNull()?.activeContract != null
        return when {
            // Order matters: this case must be tested before the plain market mismatch, which
            // would otherwise match first.
            requestedMarket != marketRepositoryContract.currentMarket.code && activeContractExists ->
                PrerequisiteStatus.WRONG_MARKET_CONTRACT_PRESENT
            requestedMarket != marketRepositoryContract.currentMarket.code ->
                PrerequisiteStatus.WRONG_MARKET
            else -> PrerequisiteStatus.OK
        }
    }

}
