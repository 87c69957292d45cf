/*
 * Sends contract requests to the Aladin service on the injected dispatcher and maps each HTTP
 * response to an Either. Each method makes one call. When the response is unsuccessful, it returns
 * Failure wrapping an IllegalAccessException with the error body text. Otherwise it returns
 * Success, and only addContract inspects the response body.
 */
package com.sydadex.alphaguide.contract.data

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.contract.domain.ContractRepositoryContract

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, and every network call runs inside withContext on it.
 */
internal class ContractRepository(
    private val aladinServiceContract: AladinServiceContract,

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ContractRepositoryContract {

    /**
     * Gives Success(true) only when the parsed body has hasContract true; a null body or
     * hasContract false gives Success(false).
     */
    override suspend fun addContract(
        tag: String,
        key: String,
        nonce: String,
        market: String,
    ): Either<Throwable, Boolean> = withContext(dispatcher) {
        // Exceptions thrown by the call itself are not caught here and reach the caller instead of
        // becoming Either.Failure.
        aladinServiceContract.aladinService.addContractQRV2(
            body = AddContractV2RequestModel(
                tag = tag,
                key = key,
                nonce = nonce,
                market = market,
            )
        )
            .apply {

                if (!this.isSuccessful) {
                    // A null error body yields the message "Unknown error".
                    val e = IllegalAccessException(this.errorBody()?.string() ?: "Unknown error")
                    return@withContext Either.Failure(e)
                }
            }
            .body()
            .let { response -> response?.hasContract == true }
            .let { result -> Either.Success(result) }
    }

    /**
     * Chooses the QR or plain endpoint by isQRCode; both send the same content type and the same
     * body.
     */
    override suspend fun addContractV1(body: AddContractRequestModel, isQRCode: Boolean): Either<Throwable, Boolean> = withContext(dispatcher) {
        if (isQRCode) aladinServiceContract.aladinService.addContractQR(
                content = "application/bmw.aladin.server.v11+json",
                body = body)
            .apply {
                if (!this.isSuccessful) {
                    val e = IllegalAccessException(errorBody()?.string() ?: "Unknown error")
                    return@withContext Either.Failure(e)
                }
            }
        else aladinServiceContract.aladinService.addContract(
                content = "application/bmw.aladin.server.v11+json",
                body = body)
            .apply {
                if (!this.isSuccessful) {
                    val e = IllegalAccessException(errorBody()?.string() ?: "Unknown error")
                    return@withContext Either.Failure(e)
                }
            }
        // The successful response body is ignored, so success always reports true.
        return@withContext Either.Success(true)
    }

    /**
     * The contract number is sent in the contractNumber header.
     */
    override suspend fun unlinkContract(contractNumber: String): Either<Throwable, Boolean> = withContext(dispatcher) {
            // The with block makes the response the receiver, so isSuccessful and errorBody refer
            // to it.
            with(aladinServiceContract.aladinService.unlinkContract(number = contractNumber)) {
                if (!isSuccessful) {
                    val e = IllegalAccessException(this.errorBody()?.string() ?: "Unknown error")
                    return@withContext Either.Failure(e)
                }
            }
            Either.Success(true)
        }
}
