/*
 * Exposes the market list from app resources along with translated names, and reads and writes the
 * selected market through the settings repository, which holds that state.
 */
package com.sydadex.alphaguide.repository.user

import android.content.Context
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.SettingsUtils
import timber.log.Timber

class MarketRepository(
    context: Context,
    private val settingsRepository: SettingsRepository,
) : MarketRepositoryContract {

    override val currentMarket : Market
        get() = settingsRepository.selectedMarket

    private var markets: Array<String> = context.resources.getStringArray(R.array.markets)

    override val availableMarkets: Array<String>
        get() = markets

    /**
     * Needs markets already assigned, because initializers run in declaration order, and init must
     * stay below both; the copy keeps this a separate array instance from availableMarkets.
     */
    override val translatedMarkets: Array<String> = markets.copyOf()

    init {
        SettingsUtils.translateCountries(
            context,
            markets,
            translatedMarkets
        )
    }

    override fun setSelectedMarket(market: String) {
        try {
            settingsRepository.selectedMarket = Market.get(market)
        } catch (e: Throwable) {
            Timber.e("Failed to set market: $market")
        }
    }
}
