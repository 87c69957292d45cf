/*
 * Shows the medium primary, secondary and tertiary buttons stacked 16 dp apart in a column over a
 * faint gray background. Each button is held in its pressed look with isPressed = true and has an
 * empty click handler.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMediumButtonsPressed {
    /**
     * Padding comes before background in the modifier chain, so the 8 dp margin stays outside the
     * fill. The gray at 0.2 alpha tints only the column's inner area.
     */
    internal val mediumButtonsPressed: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(all = 8.dp)
                .background(color = Color.Gray.copy(alpha = 0.2f)),
            content = {
                ButtonMediumPrimary(
                    title = "Primary button",
                    onClick = { },
                    isPressed = true,
                )
                ButtonMediumSecondary(
                    onClick = { },
                    title = "Secondary button",
                    isPressed = true,
                )
                ButtonMediumTertiary(
                    title = "Tertiary button",
                    onClick = { },
                    isPressed = true,
                )
            }
        )
    }
}
