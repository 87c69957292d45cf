/*
 * Places the shared buttons content lambda inside a default Material Surface.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal val surfaceButtonsLambda: @Composable () -> Unit = {
    Surface(
        content = buttonsLambda44668218
    )
}
