/*
 * Shows the medium primary on-dark button in three states, stacked in a column with 8dp padding
 * and 16dp gaps: default, disabled through enabled = false, and with isPressed = true. Every
 * onClick is empty.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val primaryButtonsLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ButtonMediumPrimaryOnDark(
            text = "Primary button",
            onClick = {}
        )
        ButtonMediumPrimaryOnDark(
            text = "Primary button disabled",
            onClick = {},
            enabled = false
        )
        // Sets isPressed directly instead of from a touch, so this third entry always has that
        // flag set.
        ButtonMediumPrimaryOnDark(
            text = "Primary button pressed/animation",
            onClick = {},
            isPressed = true
        )
    }
}
