package com.sydadex.alphaguide.redesign.features.data.cardelivery

import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import kotlinx.coroutines.flow.Flow

/**
 * Provides the car delivery status and the stored screen state
 */
interface CarDeliveryRepository {
    /**
     * Returns the car delivery status.
     *
     * [saveNewStatus] when true, the fetched status is saved.
     *
     * Returns a response with either the upcoming contract or an error.
     */
    suspend fun getCarDeliveryResponse(saveNewStatus: Boolean = false): CarDeliveryResponse

    /**
     * Both fields are nullable, so callers must check each; isNewStatusReceived defaults to false.
     */
    data class CarDeliveryResponse(
        val upcomingContract: UpcomingContractModel?,
        val errorType: AlphabetError?,
        /**
         * True if the response holds a newly received status.
         */
        val isNewStatusReceived: Boolean = false
    )

    /**
     * These screen-flag and clear signatures match those in CarDeliveryPreferenceContract.
     */
    fun hasDeliveredScreenShown(): Flow<Boolean>
    suspend fun setDeliveredScreenShown()

    fun hasRegisteredScreenShown(): Flow<Boolean>
    suspend fun setRegisteredScreenShown()

    suspend fun clearAllStoredData()
}
