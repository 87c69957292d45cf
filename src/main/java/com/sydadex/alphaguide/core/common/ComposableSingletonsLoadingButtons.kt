/*
 * Holds one composable lambda, created once, that only calls LoadingButtons.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoadingButtons {
    internal val loadingButtons: @Composable () -> Unit = {
        LoadingButtons()
    }
}
