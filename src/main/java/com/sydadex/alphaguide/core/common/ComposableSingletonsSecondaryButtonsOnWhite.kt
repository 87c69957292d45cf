package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.theme.alpha_white

internal object ComposableSingletonsSecondaryButtonsOnWhite {
    /**
     * Puts the ComposableSingletonsSecondaryButtons secondary-button column on an alpha_white surface,
     * because that column draws no background of its own.
     */
    internal val secondaryButtonsOnWhite: @Composable () -> Unit = {

        Surface(
            color = alpha_white,
            content = ComposableSingletonsSecondaryButtons.secondaryButtons
        )
    }
}
