/*
 * Suspending lookup of the user's Contract, which may return null.
 */
package com.sydadex.alphaguide.mileageupdate.domain.contract

import com.sydadex.alphaguide.repository.user.Contract

interface ContractInformationContract {
    suspend fun getContract(): Contract?
}
