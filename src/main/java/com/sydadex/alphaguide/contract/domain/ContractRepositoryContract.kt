package com.sydadex.alphaguide.contract.domain

import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.common.Either

/**
 * Each method reports failure as a Left Throwable. ContractUseCase rethrows that Left inside
 * runCatching, so a Left always ends up as Result.failure.
 */
interface ContractRepositoryContract {
    /**
     * Add Contract for Alphabet App
     *
     * @return Either<Throwable, Boolean>
     * - **Either.onLeft(Throwable)**
     * - **Either.onRight(Boolean)**
     */
    suspend fun addContract(tag: String, key: String, nonce: String, market: String): Either<Throwable, Boolean>

    /**
     * Add Contract for AppConnect Apps
     *
     * @return Either<Throwable, Boolean>
     * - **Either.onLeft(Throwable)**
     * - **Either.onRight(Boolean)**
     */
    suspend fun addContractV1(body: AddContractRequestModel, isQRCode:Boolean): Either<Throwable, Boolean>

    /**
     * Unlink a contract detail based on the user's input.
     *
     * @return Either<Throwable, Boolean>:
     * - **Either.onLeft(Throwable)**
     * - **Either.onRight(Boolean)**
     */
    suspend fun unlinkContract(contractNumber: String): Either<Throwable, Boolean>
}
