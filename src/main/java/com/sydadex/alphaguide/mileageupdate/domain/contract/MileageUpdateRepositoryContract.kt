/*
 * Repository boundary for reading and submitting mileage. It exposes a flow of cached readings and
 * a check for whether a cached value exists. A suspending fetch returns AlphabetError on the left
 * side, and a suspending update returns any failure as a Throwable.
 */
package com.sydadex.alphaguide.mileageupdate.domain.contract

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage
import kotlinx.coroutines.flow.Flow

interface MileageUpdateRepositoryContract {

    fun getMileageReportFromCacheAsFlow(): Flow<LastReadMileage>
    fun hasCachedValue(): Boolean

    suspend fun getLastRead(): Either<AlphabetError, LastReadMileage>

    /**
     * Update last read mileage for contract
     *
     * @param lastRead Mileage update value
     */
    suspend fun updateLastRead(lastRead: String): Either<Throwable, Unit>
}
