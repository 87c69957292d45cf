/*
 * Immutable screen state whose defaults mean no data, not loading and no error.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.view

import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenViewData

data class RoadsideAssistanceWebViewState(
    val providerScreenViewData: ProviderScreenViewData? = null,
    val loading: Boolean = false,
    val error: Throwable? = null
)
