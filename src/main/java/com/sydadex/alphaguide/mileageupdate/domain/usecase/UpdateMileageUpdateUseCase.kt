/*
 * Validates a typed mileage string against the last reading and the contract, then sends it to the
 * repository only if validation succeeds. Validation fetches the contract and the last reading
 * (cache first), runs its checks inside runCatching, and turns each thrown error into an Either
 * failure. The plausibility check compares the new value with two paces, one from the last report
 * and one from the contract, and can be skipped with forceUpdate.
 */
package com.sydadex.alphaguide.mileageupdate.domain.usecase

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.utils.toMillis
import com.sydadex.alphaguide.mileageupdate.domain.contract.ContractInformationContract
import com.sydadex.alphaguide.mileageupdate.domain.contract.MileageUpdateRepositoryContract
import com.sydadex.alphaguide.mileageupdate.domain.model.CantBeSmallerOrEqual
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetContractEndDateError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetContractStartDateError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetLastMileageError
import com.sydadex.alphaguide.mileageupdate.domain.model.CantGetTotalMileageError
import com.sydadex.alphaguide.mileageupdate.domain.model.NewValueCantBeCastToInt
import com.sydadex.alphaguide.mileageupdate.domain.model.NewValueTooHigh

class UpdateMileageUpdateUseCase(
    private val mileageContract: MileageUpdateRepositoryContract,
    private val getMileageLastReadValueUseCase: GetMileageLastReadValueUseCase,
    private val contractInformationContract: ContractInformationContract,
) {
    suspend operator fun invoke(
        newMileageValue: String,
        forceUpdate: Boolean = false,
        currentTimeInMillis: Long = System.currentTimeMillis()
    ): Either<Throwable, Unit> {
        val validation = isNewMileageValueValid(
            newMileageValue = newMileageValue,
            forceUpdate = forceUpdate,
            currentTimeInMillis = currentTimeInMillis
        )
        if (!validation.isSuccess) {
            // left() can yield null, in which case an IllegalStateException is reported instead.
            return Either.Failure(validation.left() ?: IllegalStateException("Invalid state"))
        }
        // The raw string is sent, not the parsed number.
        return mileageContract.updateLastRead(
            lastRead = newMileageValue
        )

    }

    suspend fun isNewMileageValueValid(
        newMileageValue: String,
        forceUpdate: Boolean,
        currentTimeInMillis: Long = System.currentTimeMillis()
    ): Either<Throwable, Unit> {
        // Both lookups run outside runCatching, so an exception thrown by either call propagates
        // instead of becoming a failure.
        val contract = contractInformationContract.getContract()
        val lastRead = getMileageLastReadValueUseCase(tryCache = true)
        return runCatching {
            if (lastRead.isFailure) {
                // Connectivity failures stay distinct; every other last-read failure becomes
                // CantGetLastMileageError.
                if (lastRead.left() is NoInternetError) throw NoInternetError
                throw CantGetLastMileageError
            }
            // The map result is discarded; only an exception thrown inside decides the outcome.
            lastRead.map { lastReadValueFromBackend ->
                val contractInfo = contract ?: throw CantGetTotalMileageError
                val totalContractMileage = contractInfo.mileage ?: throw CantGetTotalMileageError

                val lastMileageReportDate =
                    lastReadValueFromBackend.date.toMillis()
                val contractStartTime = contractInfo.startDate?.toLong()
                    ?: throw CantGetContractStartDateError
                val contractEndTime = contractInfo.endDate?.toLong()
                    ?: throw CantGetContractEndDateError

                // An equal value is also rejected, and a non-numeric string throws here and is
                // reported as NewValueCantBeCastToInt.
                if (newMileageValue.toInt() <= lastReadValueFromBackend.mileage.toInt()) throw CantBeSmallerOrEqual
                // forceUpdate skips only the too-high check; the smaller-or-equal check above
                // still applies.
                if (!forceUpdate && isNewMileageTooHigh(
                        lastMileageReportDate = lastMileageReportDate,
                        currentTimeInMillis = currentTimeInMillis,
                        contractStartTime = contractStartTime,
                        contractEndTime = contractEndTime,
                        lastMileageValue = lastReadValueFromBackend.mileage.toInt(),
                        newMileageValue = newMileageValue.toInt(),
                        totalMileage = totalContractMileage.toInt()
                    )
                ) {
                    throw NewValueTooHigh
                }
            }
        }.fold({
            // Reached only when no check threw.
            Either.Success(Unit)
        }, {
            // Contract and last-reading errors are passed on; any other failure, such as a
            // non-numeric value, is reported as NewValueCantBeCastToInt.
            when (it) {
                is CantBeSmallerOrEqual, is NewValueTooHigh, is NoInternetError,
                is CantGetLastMileageError, is CantGetTotalMileageError,
                is CantGetContractStartDateError, is CantGetContractEndDateError -> Either.Failure(it)
                else -> Either.Failure(NewValueCantBeCastToInt)
            }
        })

    }

    // Too high only when the value exceeds both the pace since the last report and the contract's expected pace
    fun isNewMileageTooHigh(
        lastMileageReportDate: Long,
        currentTimeInMillis: Long,
        contractStartTime: Long,
        contractEndTime: Long,
        lastMileageValue: Int,
        newMileageValue: Int,
        totalMileage: Int
    ): Boolean {
        // Readings below 1000 are never flagged, whatever the paces.
        if (newMileageValue < 1000)
            return false

        // Elapsed time counts from the contract start, not from the last report.
        val timeElapsed = (currentTimeInMillis - contractStartTime).toDouble()
        // If the last report date equals the contract start, the division yields an infinite or
        // NaN ratio, so the first comparison is false and the value is never flagged.
        val timeElapsedRatio = timeElapsed / (lastMileageReportDate - contractStartTime)
        val contractElapsedRatio = timeElapsed / (contractEndTime - contractStartTime)

        // Example: start 0, end 1000, last report 100, now 200 give ratios 2 and 0.2; with last
        // 10000 and total 30000 the limits are 100000 and 18000, so 50000 passes and 120000 is
        // flagged.
        return newMileageValue > lastMileageValue * 5 * timeElapsedRatio
                && newMileageValue > totalMileage * 3 * contractElapsedRatio
    }


}
