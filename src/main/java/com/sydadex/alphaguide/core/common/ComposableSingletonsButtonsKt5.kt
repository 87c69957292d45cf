package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsButtonsKt5 {
    /**
     * Holds the loading-state buttons as a content lambda with no parameters.
     */
    internal val lambda_1949359636: @Composable () -> Unit = {
        LoadingButtons()
    }
}
