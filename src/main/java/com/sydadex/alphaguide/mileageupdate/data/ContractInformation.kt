/*
 * Implements ContractInformationContract by asking the user repository for the active contract. A
 * null result from the repository is passed straight through.
 */
package com.sydadex.alphaguide.mileageupdate.data

import com.sydadex.alphaguide.mileageupdate.domain.contract.ContractInformationContract
import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract

class ContractInformation(
    private val userRepository: UserRepositoryContract
) : ContractInformationContract {
    override suspend fun getContract(): Contract? {
        return userRepository.getActiveContract()
    }

}
