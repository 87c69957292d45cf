/*
 * Holds one composable lambda that shows AlphabetListItem with a fixed sample title and
 * description.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAlphabetListItemKt {
    val listItemSample: @Composable () -> Unit =
        {
            AlphabetListItem(
                title = "title",
                desc = "description"
            )
        }
}
