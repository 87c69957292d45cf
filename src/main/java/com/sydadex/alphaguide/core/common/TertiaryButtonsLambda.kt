/*
 * Lists tertiary buttons in a column with 8dp padding and 16dp gaps: one small button, then two
 * medium buttons with the same title, all with empty click handlers.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

internal val tertiaryButtonsLambda: @Composable () -> Unit = {
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.padding(8.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(16.dp)
    ) {
        ButtonSmallTertiary(title = "Tertiary small Button", onClick = { })
        ButtonMediumTertiary(title = "Tertiary2 medium Button", onClick = { })
        // Differs from the line above only by enabled = false.
        ButtonMediumTertiary(title = "Tertiary2 medium Button", onClick = { }, enabled = false)
    }
}
