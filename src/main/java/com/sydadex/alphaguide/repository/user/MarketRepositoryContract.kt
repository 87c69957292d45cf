/*
 * Declares what callers need for markets: the current one, the available and translated lists, and
 * changing the selection.
 */
package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.common.Market

interface MarketRepositoryContract {

    fun setSelectedMarket(market: String)

    val currentMarket : Market

    val availableMarkets: Array<String>

    val translatedMarkets: Array<String>
}
