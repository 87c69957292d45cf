package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsButtonsKt7 {
    /**
     * Holds the disabled-state buttons as a content lambda with no parameters.
     */
    internal val lambda_403713048: @Composable () -> Unit = {
        DisabledButtons()
    }
}
