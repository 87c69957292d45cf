/*
 * Draws one row of a lazy list of markets. Each entry is an ID and display-name pair. The name is
 * shown centered, and tapping the row passes the ID to the selection callback. A light gray
 * divider follows each row.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme

private class MarketItem(
    private val items: List<Pair<String, String>>,
    private val onMarketSelected: (marketID: String) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The first value of the pair is the ID sent to the callback, and the second is the shown
        // text.
        val (marketID, marketName) = items[index]
        Row(
            modifier = Modifier
                .clickable(onClick = { onMarketSelected(marketID) }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = marketName,
                modifier = Modifier
                    .padding(
                        top = 5.dp,
                        bottom = 5.dp
                    ),
                style = AlphaTheme.typography.h2_light
            )
        }
        Divider(color = Color.LightGray, thickness = 1.dp)
    }

}
