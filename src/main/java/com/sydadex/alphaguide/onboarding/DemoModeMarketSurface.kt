/*
 * Builds a private demo mode market dialog whose row layout is declared as a local function inside
 * the list item lambda. Market codes and translated names come from repository getter calls and
 * are zipped by index. Each row sends its code to onMarketSelected when tapped. Dismissing the
 * dialog by back press or an outside tap sends an empty string through the same callback.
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
 * Being private, this function can be called only from inside this file.
 */
@Composable
@Suppress("FunctionNaming")
private fun showDemoModeMarketSelector(
    marketRepository: MarketRepositoryContract,
    onMarketSelected: (String) -> Unit,
) {
    // onDismissRequest reuses the selection callback with an empty string, so that value is the
    // only way to tell a dismissal from a choice.
    Dialog(
        onDismissRequest = { onMarketSelected("") },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(bottom = 8.dp),
            color = alpha_white
        ) {
            // Both getters run during composition with no remember, so they are called again on
            // every recomposition of this Surface content.
            val availableMarkets = marketRepository.getAvailableMarkets()
            val translatedMarkets = marketRepository.getTranslatedMarkets()

            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = "Demo Mode market",
                    style = AlphaTheme.typography.h2_medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth()
                )

                // Zip pairs entry i of each list and drops extra entries of the longer one; four
                // codes and three names give three rows.
                LazyColumn(
                    modifier = Modifier
                        .wrapContentWidth()
                ) {
                    // Each market code is paired with its translated name
                    items(availableMarkets.zip(translatedMarkets)) { (market, translatedMarket) ->
                        @Composable
                        fun MarketSelectItem(
                            market: String,
                            translatedMarket: String,
                        ) = Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp)
                                .selectable(
                                    selected = false,
                                    onClick = { onMarketSelected(market) }
                                ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the translated name is shown; the hidden code is what the click
                            // reports.
                            Text(
                                text = translatedMarket,
                                style = AlphaTheme.typography.body1,
                            )
                            // The back arrow rotated by 180 degrees reads as a forward arrow; with
                            // no content description it is treated as decoration.
                            Icon(
                                modifier = Modifier
                                    .rotate(180f)
                                    .padding(start = 8.dp),
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = null,
                                tint = Color.Black
                            )
                        }
                        // The local MarketSelectItem is declared again inside each item lambda and
                        // captures onMarketSelected from the enclosing function, so it takes no
                        // callback parameter. It is called once, right after its declaration.
                        MarketSelectItem(
                            market = market,
                            translatedMarket = translatedMarket,
                        )
                    }
                }
            }
        }
    }
}
