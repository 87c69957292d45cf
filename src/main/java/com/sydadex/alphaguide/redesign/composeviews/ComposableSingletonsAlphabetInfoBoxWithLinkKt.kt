/*
 * Holds one composable lambda that shows AlphabetInfoBoxWithLink with fixed sample first and
 * second texts.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAlphabetInfoBoxWithLinkKt {
    val infoBoxWithLinkSample: @Composable () -> Unit =
        {
            AlphabetInfoBoxWithLink(
                text = "text",
                secondText = "second text"
            )
        }
}
