/*
 * Holds one composable lambda, created once, that only calls DisabledButtons.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDisabledButtons {
    internal val disabledButtons: @Composable () -> Unit = {
        DisabledButtons()
    }
}
