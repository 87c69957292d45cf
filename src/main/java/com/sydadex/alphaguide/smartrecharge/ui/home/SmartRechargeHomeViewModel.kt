/*
 * Holds the smart recharge home screen state in two observable holders: a LiveData with the card
 * and ongoing session status, and a StateFlow with the station search result. Card and session
 * status come from two repository flows that are combined once at construction and followed for
 * the ViewModel's lifetime. fetchRechargeStations asks the repository for stations near a chosen
 * point. It then publishes either an error or a station list enriched with grouped connectors and,
 * when the device location is known, distances.
 */
package com.sydadex.alphaguide.smartrecharge.ui.home

import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepository
import com.sydadex.alphaguide.smartrecharge.data.models.request.SmartRechargeStationsRequestModel
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.GroupedConnectors
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.GroupedConnectors.Companion.toKey
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeHomeViewState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateStation
import com.sydadex.alphaguide.utils.logInfo
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class SmartRechargeHomeViewModel(
    private val repository: SmartRechargeRepository
) : ViewModel() {
    val smartRechargeStationViewState = MutableStateFlow(SmartRechargeViewStateStation())
    val homeViewState = MutableLiveData(SmartRechargeHomeViewState())

    init {
        // combine emits only after both repository flows have emitted at least once, then again
        // whenever either changes; a non-empty card number counts as a saved card.
        repository.getCardNumberFlow()
            .combine(repository.getSavedSession()) { hasAddedCard, onGoingSession ->
                SmartRechargeHomeViewState(hasAddedCard.isNotEmpty(), onGoingSession)
            }
            .onEach {
                homeViewState.value =
                    SmartRechargeHomeViewState(it.hasAddedCard, it.onGoingSession)
            }
            .catch { logInfo(this, it) }
            .launchIn(viewModelScope)
    }

    fun fetchRechargeStations(poiLocation: Location? = null, location: Location?) {
        // A point of interest location wins over the device location, and no request is made when
        // both are null.
        val chooseLocation = poiLocation ?: location
        if (chooseLocation == null) {
            showNoLocationError()
            return
        }
        viewModelScope.launch {
            when (val recharge =
                repository.fetchRechargeStations(
                    SmartRechargeStationsRequestModel(
                        chooseLocation.latitude,
                        chooseLocation.longitude
                    )
                )) {
                is Either.Failure -> {
                    // On failure the previous station list is cleared, and navigatedFromPoi
                    // records whether the search was centred on a point of interest.
                    smartRechargeStationViewState.update {
                        it.copy(
                            error = recharge.error,
                            navigatedFromPoi = poiLocation != null,
                            isLoading = false,
                            failure = true,
                            success = ArrayList()
                        )
                    }
                }

                is Either.Success -> {
                    smartRechargeStationViewState.update {
                        it.copy(
                            navigatedFromPoi = poiLocation != null,
                            error = SmartRechargeError(),
                            isLoading = false,
                            success = location?.let { loc -> modifyStationDataList(loc, recharge.data) }
                                ?: recharge.data.map { station ->
                                    station.copy(groupedConnectors = getGroupedConnectors(station))
                                },
                            failure = false
                        )
                    }
                }
            }
        }
    }

    fun updateGpsPermission(hasPermission: Boolean) {
        smartRechargeStationViewState.update { it.copy(hasGpsPermission = hasPermission) }
    }

    fun onRemoveCard() {
        viewModelScope.launch {
            repository.removeCardNumber()
            // The home state is set directly instead of waiting for the card flow, and every field
            // except hasAddedCard is rebuilt with its default, so onGoingSession falls back to its
            // default too.
            homeViewState.value = SmartRechargeHomeViewState(hasAddedCard = false)
        }
    }

    fun showNoLocationError() {
        smartRechargeStationViewState.update { it.copy(noLocationFound = true) }
    }

    fun showLoading() {
        // Replaces the whole station state with its defaults, so hasGpsPermission, noLocationFound
        // and any previous list are reset along with every other field.
        smartRechargeStationViewState.update { SmartRechargeViewStateStation() }
    }

    fun modifyStationDataList(
        myLocation: Location,
        stationDataList: List<SmartRechargeStationData>
    ) =
        stationDataList.map { stationData ->
            val groupedConnectors = getGroupedConnectors(stationData)
            // This Location only carries the station coordinates for distanceTo, which returns
            // metres; 1234.6 m is stored as 1235.
            val stationLatLng = Location(LocationManager.GPS_PROVIDER).apply {
                latitude = stationData.latitude
                longitude = stationData.longitude
            }
            stationData.copy(
                calculatedDistance = myLocation.distanceTo(stationLatLng).roundToInt(),
                groupedConnectors = groupedConnectors
            )
        }

    fun getGroupedConnectors(station: SmartRechargeStationData) =
        station.connectors
            .asSequence()
            .map {
                // Power is rounded to whole kilowatts before grouping, so 7.2 kW and 7.4 kW both
                // appear as 7.
                GroupedConnectors(
                    it.plugType, it.maxPowerKw.roundToInt(),
                    it.available
                )
            }
            .groupBy { it.toKey() }
            .mapValues { it.value.map { connector -> connector.available } }
            .map {
                // For a key marked available with flags [false, true], the group gets false from
                // the first flag; for a key marked unavailable, it gets false whatever the flags
                // are.
                GroupedConnectors(
                    it.key.plugType,
                    it.key.maxPowerKw,
                    // the first availability value is taken only when the group key is marked available
                    it.value.find { _ -> it.key.available } ?: false
                )
            }
}
