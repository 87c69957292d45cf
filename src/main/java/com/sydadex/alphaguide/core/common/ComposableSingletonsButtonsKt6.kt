package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.theme.alpha_white

internal object ComposableSingletonsButtonsKt6 {
    /**
     * Puts the ComposableSingletonsButtonsKt8 secondary-button column on an alpha_white surface,
     * because that column draws no background of its own.
     */
    internal val lambda_265741372: @Composable () -> Unit = {

        Surface(
            color = alpha_white,
            content = ComposableSingletonsButtonsKt8.lambda_549359352
        )
    }
}
