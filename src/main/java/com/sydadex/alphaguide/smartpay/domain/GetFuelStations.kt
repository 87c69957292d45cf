/*
 * Looks up fuel stations near a coordinate through the repository, then a second coroutine in the
 * same scope awaits the Either and hands it to onResult.
 */
package com.sydadex.alphaguide.smartpay.domain

import com.sydadex.alphaguide.common.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetFuelStations(private val repository: SmartPayRepository) {

    operator fun invoke(scope: CoroutineScope, params: Params, onResult: (Either<SmartPayFailure, List<FuelStationEntity>>) -> Unit) {
        scope.async { repository.getFuelStation(params.lat, params.lng) }.also { deferred ->
            scope.launch { onResult(deferred.await()) }
        }
    }

    /**
     * Latitude and longitude go to the repository unchanged, with no range checks.
     */
    data class Params(val lat: Double, val lng: Double)
}
