/*
 * Shows a modal dialog of demo mode markets and reports the user's choice through one callback.
 * Market codes and translated names are read from the repository, paired by index, and drawn as
 * one row per pair. Tapping a row passes its market code back, while closing the dialog passes an
 * empty string through the same callback.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract

/**
 * The dialog stays on screen while this function is composed; calling onMarketSelected does not
 * hide it, so the caller must stop composing it after a choice.
 */
@Composable
@Suppress("FunctionNaming")
internal fun showDemoModeMarketSelector(
    marketRepository: MarketRepositoryContract,
    onMarketSelected: (String) -> Unit,
) {
    // Back press and outside taps both reach onDismissRequest, so the callback receives an empty
    // string there as well as real market codes on taps.
    Dialog(
        onDismissRequest = { onMarketSelected("") },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        ),
    ) {
        Surface(
            modifier = Modifier
                .wrapContentWidth()
                .padding(bottom = 8.dp),
            color = alpha_white,
        ) {
            // Both lists are read during composition without remember, so they are read again
            // whenever this Surface content recomposes.
            val availableMarkets = marketRepository.availableMarkets
            val translatedMarkets = marketRepository.translatedMarkets

            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                Text(
                    text = "Demo Mode market",
                    style = AlphaTheme.typography.h2_medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth(),
                )

                // Zip pairs entry i of each list and stops at the shorter one, so both lists must
                // be in the same order; three codes and two names give only two rows.
                LazyColumn(
                    modifier = Modifier.wrapContentWidth(),
                ) {
                    // Each market code is paired with its translated name
                    items(availableMarkets.zip(translatedMarkets)) { (market, translatedMarket) ->
                        MarketSelectItem(
                            market = market,
                            translatedMarket = translatedMarket,
                            onMarketSelected = onMarketSelected,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one tappable row. Because selected is always false, selectable adds click handling but
 * never shows a selected state. A tap reports the market code, not the name shown.
 */
@Composable
@Suppress("FunctionNaming")
private fun MarketSelectItem(
    market: String,
    translatedMarket: String,
    onMarketSelected: (String) -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)
        .selectable(
            selected = false,
            onClick = { onMarketSelected(market) },
        ),
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(text = translatedMarket, style = AlphaTheme.typography.body)
    // A back arrow rotated by 180 degrees points forward as a trailing hint; with a null
    // contentDescription it is treated as decoration.
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = null,
        tint = Color.Black,
        modifier = Modifier
            .rotate(180f)
            .padding(start = 8.dp),
    )
}
