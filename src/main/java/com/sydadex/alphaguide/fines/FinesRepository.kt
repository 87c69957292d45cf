package com.sydadex.alphaguide.fines

import com.sydadex.alphaguide.common.Either

/**
 * Interface specifying which actions can be performed in the fines repository
 */
interface FinesRepository {

    /**
     * Get a list of a users fines
     *
     * @return a list of fines if successful, otherwise a FinesFailure
     */
    suspend fun getFines(): Either<FinesFailure, List<FineEntity>>


    /**
     * Get additional details on a fine
     *
     * @return the fine details if successful, otherwise a FinesFailure
     */
    suspend fun getFineDetails(
        fineId: String, tryCache: Boolean = false
    ): Either<FinesFailure, FineDetailsEntity>

    /**
     * Get the document representing the fine image
     *
     * @param fineId Id of the fine to get
     * @return a document entity if successful, otherwise a FinesFailure
     */
    suspend fun getFineDocument(fineId: String): Either<FinesFailure, FineDocumentEntity>

    /**
     * Get the url to pay for a fine
     * @param fineId Id of the fine to pay for
     * @return the url if successful, otherwise a FinesFailure
     */
    suspend fun getFinePaymentUrl(fineId: String): Either<FinesFailure, FinePaymentUrlRaw>
}
