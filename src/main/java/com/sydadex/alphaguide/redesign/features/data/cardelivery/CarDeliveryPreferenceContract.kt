/*
 * Declares storage for a saved car delivery status and two screen-shown flags. The flags are read
 * as flows and set by suspend calls, and one call clears all stored data.
 */
package com.sydadex.alphaguide.redesign.features.data.cardelivery

import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDetailedStatus
import kotlinx.coroutines.flow.Flow

interface CarDeliveryPreferenceContract {
    suspend fun getSavedStatus(): CarDeliveryDetailedStatus?
    suspend fun setSavedStatus(status: CarDeliveryDetailedStatus)

    suspend fun clearAllStoredData()

    fun hasDeliveredScreenShown(): Flow<Boolean>
    suspend fun setDeliveredScreenShown()

    fun hasRegisteredScreenShown(): Flow<Boolean>
    suspend fun setRegisteredScreenShown()
}
