/*
 * Wraps the remote fines calls so each suspend function runs on a coroutine dispatcher and turns
 * the HTTP response into an Either of a FinesFailure case or a result. In every method a
 * NoConnectivityException becomes NoInternet, while a failed status or a null body becomes
 * GenericError. Fine details go into an in-memory cache keyed by fine id after a successful fetch,
 * and that cache is read first only when the caller asks for it. Document bodies are streamed into
 * finePdfUtil to build a PDF, and payment URL bodies are returned as they arrive.
 */
package com.sydadex.alphaguide.fines

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.data.CacheManager
import com.sydadex.alphaguide.utils.logErr
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fines, fine details and payment URL calls run on dispatcher, which defaults to Dispatchers.IO.
 */
class FinesRepositoryImpl(
    private val finePdfUtil: FinePdfUtilsContract,
    private val aladinServiceContract: AladinServiceContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : FinesRepository {

    // Fine details cached by fine id
    private val cachedFineDetails = object : CacheManager<String, FineDetailsEntity>() {}

    override suspend fun getFines(): Either<FinesFailure, List<FineEntity>> = withContext(dispatcher) {
        try {
            val response = aladinServiceContract.aladinService.getFines()
            val finesRaw = response.body()

            return@withContext when {
                // The 403 check comes before isSuccessful, so a forbidden response maps to
                // WrongEmailError rather than GenericError; e.g. 403 gives WrongEmailError, 500
                // gives GenericError, and 200 with a null body gives GenericError.
                response.code() == 403 -> Either.Failure(FinesFailure.WrongEmailError)
                !response.isSuccessful -> Either.Failure(FinesFailure.GenericError)
                finesRaw == null -> Either.Failure(FinesFailure.GenericError)
                else -> Either.Success(mapRawToFineList(finesRaw))
            }
        } catch (e: NoConnectivityException) {
            return@withContext Either.Failure(FinesFailure.NoInternet)
        }
    }

    override suspend fun getFineDetails(fineId: String, tryCache: Boolean): Either<FinesFailure, FineDetailsEntity> =
        withContext(dispatcher) {
            // A cache hit returns at once without a network call, while a miss or tryCache false
            // falls through to the fetch.
            if (tryCache) {
                cachedFineDetails.getCachedValue(fineId)?.let {
                    return@withContext Either.Success(it)
                }
            }

            try {
                val response = aladinServiceContract.aladinService.getFineDetails(fineId)
                val fineDetailsRaw = response.body()

                when {
                    !response.isSuccessful -> Either.Failure(FinesFailure.GenericError)
                    fineDetailsRaw == null -> Either.Failure(FinesFailure.GenericError)
                    else -> {
                        val mappedFineDetails = mapRawToFineDetails(fineDetailsRaw)
                        // The cache is written only on success, so a failed fetch leaves any
                        // earlier entry for this id in place.
                        cachedFineDetails.updateCache(fineId, mappedFineDetails)
                        Either.Success(mappedFineDetails)
                    }
                }
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(FinesFailure.NoInternet)
            }
        }

    override suspend fun getFineDocument(fineId: String): Either<FinesFailure, FineDocumentEntity> =
        withContext(Dispatchers.IO) {
            try {
                val response = aladinServiceContract.aladinService.getFineDocument(fineId)
                val responseBody = response.body()

                when {
                    !response.isSuccessful -> Either.Failure(FinesFailure.GenericError)
                    // A null body is a GenericError; otherwise the body's byte stream goes to
                    // buildPdf, which also maps its own PDF failure to GenericError.
                    responseBody == null -> Either.Failure(FinesFailure.GenericError)
                    else -> buildPdf(fineId, responseBody.byteStream())
                }
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(FinesFailure.NoInternet)
            }
        }

    override suspend fun getFinePaymentUrl(fineId: String): Either<FinesFailure, FinePaymentUrlRaw> =
        withContext(dispatcher) {
            try {
                // The request sends the fine id together with an app-scheme return URI that ends
                // in the same fine id.
                val response = aladinServiceContract.aladinService.getFinePaymentUrl(
                    fineId, "alphaguide://fines/$fineId")
                val responseBody = response.body()

                when {
                    !response.isSuccessful -> Either.Failure(FinesFailure.GenericError)
                    responseBody == null -> Either.Failure(FinesFailure.GenericError)
                    else -> Either.Success(responseBody)
                }
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(FinesFailure.NoInternet)
            }
        }

    /**
     * Turns PdfCreationFailedException from finePdfUtil into a logged GenericError; any other
     * exception is not caught here.
     */
    private fun buildPdf(fineId: String, inputStream: InputStream): Either<FinesFailure, FineDocumentEntity> =
        try {
            Either.Success(FineDocumentEntity(
                    finePdfUtil.buildPdf(fineId, inputStream)
            ))
        } catch (e: PdfCreationFailedException) {
            logErr("FinesRepositoryImpl: $e")
            Either.Failure(FinesFailure.GenericError)
        }

    companion object
}
