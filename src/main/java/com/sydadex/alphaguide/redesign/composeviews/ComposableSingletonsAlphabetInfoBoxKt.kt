/*
 * Holds one composable lambda that shows AlphabetInfoBox with fixed sample text.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAlphabetInfoBoxKt {
    val infoBoxSample: @Composable () -> Unit =
        {
            AlphabetInfoBox(
                text = "Info box"
            )
        }
}
