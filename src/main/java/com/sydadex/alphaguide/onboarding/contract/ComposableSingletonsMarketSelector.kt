/*
 * Holds preview lambdas for the market selector: one draws a single SE item, the other a list of
 * three markets.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.common.Market

internal object ComposableSingletonsMarketSelector {
  /**
   * Modifier.padding() with no arguments adds zero padding, and the click handler does nothing.
   */
  @JvmStatic
  val marketSelectorItemPreview: @Composable () -> Unit = {
    MarketSelectorItem(Market.SE, { }, Modifier.padding())
  }

  @JvmStatic
  val marketSelectorListPreview: @Composable () -> Unit = {
    MarketSelectorListView(listOf(Market.SE, Market.DE, Market.NL), { }, Modifier)
  }
}
