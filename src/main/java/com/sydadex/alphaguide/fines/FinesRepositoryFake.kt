/*
 * Supplies canned fine data through the FinesRepository interface, so callers can run without a
 * real data source. getFines, getFineDetails and getFinePaymentUrl each suspend for 1.5 seconds
 * with delay, then wrap fixed data in Either.Success. The class keeps no state between calls. Only
 * getFines depends on the clock. It builds its timestamps from the current time on every call.
 */
package com.sydadex.alphaguide.fines

import android.annotation.SuppressLint

import com.sydadex.alphaguide.common.Either

import java.util.Date

import kotlinx.coroutines.delay

/**
 * Class implementing the fines repository for testing
 */
class FinesRepositoryFake : FinesRepository {
    override suspend fun getFines(): Either<FinesFailure, List<FineEntity>> {
        // Simulate loading for one and a half seconds
        delay(1500)

        // Epoch milliseconds. The day offsets below are Int products that are widened to Long when
        // added. For example, 1000 * 60 * 60 * 24 * 8 = 691,200,000 fits in Int. Any offset of 25
        // days or more (2,160,000,000) would overflow Int before it is widened.
        val now = Date().time

        // The four entries give callers unpaid fines due in the future, an unpaid fine whose due
        // date has passed, and a paid fine. This lets list states be exercised.
        return Either.Success(
            listOf(
                FineEntity(
                    createdAt = now - 1000 * 60 * 60 * 24 * 2, // 2 days ago
                    dueDate = now + 1000 * 60 * 60 * 24 * 8, // 8 days left
                    compensationType = FineType.SPEEDING,
                    number = "3875019",
                    ocrreference = "2062 5422 3171 5139",
                    amount = 18.5,
                    currency = "SEK",
                    isPaid = false,
                    description = "This is a nice description"
                ),
                FineEntity(
                    createdAt = now - 1000 * 60 * 60 * 24 * 8, // 8 days ago
                    dueDate = now + 1000 * 60 * 60 * 24 * 8, // In 8 days
                    compensationType = FineType.OTHER,
                    number = "4063886",
                    ocrreference = "2232 7342 8871 5899",
                    amount = 30.0,
                    currency = "SEK",
                    isPaid = false,
                    description = "This is a nice description"
                ),
                FineEntity(
                    createdAt = now - 1000 * 60 * 60 * 24 * 8, // 8 days ago
                    dueDate = now - 1000 * 60 * 60 * 24 * 2, // 2 days ago
                    compensationType = FineType.SPEEDING,
                    number = "4067346",
                    ocrreference = "2062 5422 9011 5330",
                    amount = 145.0,
                    currency = "EURO",
                    isPaid = false,
                    description = "This is a nice description"
                ),
                FineEntity(
                    createdAt = now - 1000 * 60 * 60 * 24 * 8, // 8 days ago
                    dueDate = now + 1000 * 60 * 60 * 24 * 8, // 8 days from now
                    compensationType = FineType.PARKING,
                    number = "4122729",
                    ocrreference = "1064 3472 3171 2239",
                    amount = 130.0,
                    currency = "EUR",
                    isPaid = true,
                    description = "This is a nice description"
                )
            )
        )
    }

    /**
     * fineId and tryCache are ignored. Every call returns the same fine with fixed
     * epoch-millisecond timestamps, so its dates do not move with the clock.
     */
    override suspend fun getFineDetails(
        fineId: String, tryCache: Boolean
    ): Either<FinesFailure, FineDetailsEntity> {
        // Simulate loading for one and a half seconds
        delay(1500)

        return Either.Success(
            FineDetailsEntity(
                fine = FineEntity(
                    createdAt = 1604237999000L,
                    dueDate = 1605965999000L,
                    compensationType = FineType.SPEEDING,
                    number = "4122729",
                    ocrreference = "1064 3472 3171 2239",
                    amount = 130.0,
                    currency = "EUR",
                    isPaid = false,
                    description = "You drove too fast on Lord Hollis's propery."
                ),
                isDetailed = false,
                caseHandlerContactable = true,
                finalClaim = listOf()
            )
        )
    }

    @SuppressLint("StopShip")
    override suspend fun getFineDocument(fineId: String): Either<FinesFailure, FineDocumentEntity> {
        TODO("not implemented")
    }

    /**
     * fineId is ignored. Every fine gets the same payment URL after the delay.
     */
    override suspend fun getFinePaymentUrl(fineId: String): Either<FinesFailure, FinePaymentUrlRaw> {
        // Simulate loading for one and a half seconds
        delay(1500)

        return Either.Success(
            FinePaymentUrlRaw("https://www.google.com")
        )
    }

    /**
     * This is an empty companion. It gives FinesRepositoryFake.Companion as a receiver for
     * companion extension functions.
     */
    companion object
}
