/*
 * Holds a reusable composable lambda that shows the full-screen error view with fixed offline
 * sample text.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAlphabetFullScreenErrorWithIconKt {
    /**
     * The action is empty, so the button does nothing here.
     */
    val offlineErrorSample: @Composable () -> Unit =
        {
            AlphabetFullScreenErrorWithIcon(
                title = "You are offline",
                description = "Something went wrong",
                buttonTextId = "Try again",
                action = { }
            )
        }
}
