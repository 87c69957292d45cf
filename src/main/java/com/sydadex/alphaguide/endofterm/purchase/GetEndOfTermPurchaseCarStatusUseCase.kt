/*
 * Reports whether a purchase form was submitted: Success carries the stored submission date, and
 * Failure(false) means no date was recorded.
 */
package com.sydadex.alphaguide.endofterm.purchase

import com.sydadex.alphaguide.common.Either

class GetEndOfTermPurchaseCarStatusUseCase(
    val purchaseCarRepository: PurchaseCarRepository
) {

    suspend operator fun invoke(): Either<Boolean, String> {
        val submittedTimestampFlag = purchaseCarRepository.hasSubmittedPurchaseCarFormRequestDate()

        if(!submittedTimestampFlag) return Either.Failure(false)

        // A null stored date still yields Success, holding an empty string.
        return Either.Success(purchaseCarRepository.getSubmittedPurchaseCarFormRequestDate().orEmpty())
    }

}
