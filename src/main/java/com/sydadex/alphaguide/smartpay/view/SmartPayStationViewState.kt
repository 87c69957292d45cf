/*
 * Represents station loading as one of three states: Loading with item data, Success with
 * stations, or Error with a type.
 */
package com.sydadex.alphaguide.smartpay.view

import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList

sealed class SmartPayStationViewState {
    class Loading(val loadingData: SmartPayStationItemData) : SmartPayStationViewState()
    class Success(val stationData: FuelStationEntityList) : SmartPayStationViewState()
    class Error(val stationErrorType: SmartPayErrorType) : SmartPayStationViewState()
}
