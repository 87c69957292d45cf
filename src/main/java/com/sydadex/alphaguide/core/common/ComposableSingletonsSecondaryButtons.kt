package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSecondaryButtons {
    /**
     * Medium then small secondary buttons, each in three states: default, disabled through
     * enabled = false, and pressed through isPressed = true. Each entry sets only the flag it
     * demonstrates and leaves the rest at their defaults. ComposableSingletonsSecondaryButtonsOnWhite supplies
     * the background.
     */
    internal val secondaryButtons: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(all = 8.dp),
            content = {
                ButtonMediumSecondary(
                    onClick = { },
                    title = "Secondary button",
                )
                ButtonMediumSecondary(
                    onClick = { },
                    title = "Secondary button disabled",
                    enabled = false,
                )
                ButtonMediumSecondary(
                    onClick = { },
                    title = "Secondary button pressed/animation",
                    isPressed = true,
                )
                ButtonSmallSecondary(
                    onClick = { },
                    title = "Secondary button",
                )
                ButtonSmallSecondary(
                    onClick = { },
                    title = "Secondary button disabled",
                    enabled = false,
                )
                ButtonSmallSecondary(
                    onClick = { },
                    title = "Secondary button pressed/animation",
                    isPressed = true,
                )
            }
        )
    }
}
