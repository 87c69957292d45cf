/*
 * Models hotline loading as a sealed state: still loading, loaded together with its market, or
 * failed with the thrown error.
 */
package com.sydadex.alphaguide.redesign.settings

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Market

sealed class HotlineViewState {

    data object Loading : HotlineViewState()

    data class Success(
        val hotlineModel: HotlineModel, val market: Market
    ) : HotlineViewState()

    data class Error(
        val throwable: Throwable
    ) : HotlineViewState()
}
