/*
 * By default the state shows the empty all-zero mileage data, with no error and nothing loading or
 * submitted.
 */
package com.sydadex.alphaguide.mileageupdate

data class MileageUpdateLastReadViewState(
    val isLoading: Boolean = false,
    val viewData: MileageUpdateLastReadViewData = MileageUpdateLastReadViewData.empty(),
    val error: MileageUpdateError? = null,
    val reportSubmitted: Boolean = false,
    val isRequestOngoing: Boolean = false
)
