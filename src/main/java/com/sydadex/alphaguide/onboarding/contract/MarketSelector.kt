/*
 * Compose UI for picking a market, where each row shows a flag and the country name for that
 * market. MarketSelectorListView draws one MarketSelectorListItem per market and passes the tapped
 * Market back through onItemClick. MarketSelectorItem wraps MarkerSelectorRowItem for a single
 * market and hands the caller a callback with no argument. Both row composables draw a light grey
 * underline with TextFieldDefaults.indicatorLine so that each row looks like an underlined text
 * field. The two previews render these composables inside AlphabetTheme.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.common.getContentDescription
import com.sydadex.alphaguide.common.getFlagPainter
import com.sydadex.alphaguide.common.getMarketCountry
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_light_grey

/**
 * Rows appear in the order of listItems. An empty list gives only the padded, empty Column, and a
 * duplicate market gives a duplicate row.
 */
@Composable
fun MarketSelectorListView(
    listItems: List<Market>,
    onItemClick: (Market) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(start = 32.dp, end = 32.dp, top = 24.dp, bottom = 24.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // All rows share one callback, and each row passes its own Market, so the caller can tell
        // which entry was tapped.
        for (each in listItems) MarketSelectorListItem(each, onItemClick)
    }
}

@Composable
fun MarketSelectorItem(selectedMarket: Market, onItemClick: () -> Unit, modifier: Modifier) {
    // The wrapper drops the Market that the row passes back, so the caller only learns that a tap
    // happened.
    MarkerSelectorRowItem(
        modifier = modifier,
        market = selectedMarket,
        onItemClick = { onItemClick() }
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MarkerSelectorRowItem(
    modifier: Modifier,
    market: Market,
    onItemClick: (market: Market) -> Unit
) {
    // All three indicator colors are alpha_light_grey. With enabled = false, indicatorLine uses
    // the disabled color, so the underline stays the same grey whatever the focus state.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = alpha_black,
        focusedIndicatorColor = alpha_light_grey,
        unfocusedIndicatorColor = alpha_light_grey,
        disabledIndicatorColor = alpha_light_grey,
    )

    // remember keeps one interaction source across recompositions. It goes only to indicatorLine,
    // and clickable creates its own.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = with(TextFieldDefaults) {
            // The caller's modifier comes first, so its size and padding apply outside the click
            // area and the underline.
            modifier
                .fillMaxWidth()
                .clickable { onItemClick(market) }
                .indicatorLine(
                    enabled = false,
                    isError = false,
                    interactionSource = interactionSource,
                    colors = textFieldColors,
                )
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // No size is set, so the flag draws at the painter's own intrinsic size. It has no content
        // description.
        Image(
            modifier = Modifier,
            painter = market.getFlagPainter(),
            contentDescription = null,
        )
        // weight(1f) gives the name all the width left after the flag.
        Text(
            text = market.getMarketCountry(LocalContext.current),
            modifier = Modifier.weight(1f),
            style = AlphaTheme.typography.h4_regular,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MarketSelectorListItem(market: Market, onItemClick: (market: Market) -> Unit) {
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = alpha_black,
        focusedIndicatorColor = alpha_light_grey,
        unfocusedIndicatorColor = alpha_light_grey,
        disabledIndicatorColor = alpha_light_grey,
    )

    val interactionSource = remember { MutableInteractionSource() }

    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = with(TextFieldDefaults) {
                // This row starts from a fresh Modifier. The background is set before clickable so
                // the ripple shows on top of it. The padding comes last, so the 24dp inset sits
                // inside both the click area and the underline.
                Modifier
                    .fillMaxWidth()
                    .background(AlphaTheme.colors.background)
                    .clickable { onItemClick(market) }
                    .indicatorLine(
                        enabled = false,
                        isError = false,
                        interactionSource = interactionSource,
                        colors = textFieldColors,
                    )
                    .padding(top = 24.dp, bottom = 24.dp)
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Color.Unspecified turns off tinting, so the flag keeps its own colors instead of
            // taking the content color.
            Icon(
                modifier = Modifier.padding(end = 8.dp).size(32.dp),
                painter = market.getFlagPainter(),
                tint = Color.Unspecified,
                contentDescription = market.getContentDescription(),
            )
            Text(
                text = market.getMarketCountry(LocalContext.current),
                modifier = Modifier.weight(1f),
                style = AlphaTheme.typography.h4_regular,
            )
        }
    }
}

@Preview
@Composable
fun MarketSelectorViewPreview() {
    AlphabetTheme {
        MarketSelectorItem(
            selectedMarket = Market.US_ES,
            onItemClick = {},
            modifier = Modifier,
        )
    }
}

@Preview
@Composable
fun MarketSelectorListViewPreview() {
    AlphabetTheme {
        MarketSelectorListView(
            listItems = Market.values().toList(),
            onItemClick = {},
            modifier = Modifier,
        )
    }
}
