/*
 * Holds an immutable snapshot of the station lookup screen state: location flags, loading, error
 * and found stations.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError

/**
 * Defaults start in loading with an empty list, and success carries station data rather than a
 * flag.
 */
data class SmartRechargeViewStateStation(
    val hasGpsPermission: Boolean = false,
    val noLocationFound: Boolean = false,
    val navigatedFromPoi: Boolean = false,
    val error: SmartRechargeError = SmartRechargeError(),
    val isLoading: Boolean = true,
    val success: List<SmartRechargeStationData> = emptyList(),
    val failure: Boolean = false
)
