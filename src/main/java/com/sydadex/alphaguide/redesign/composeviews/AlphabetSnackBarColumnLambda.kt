/*
 * Stacks two identical snack bars in a column, each with the no-connection text and action label,
 * aligned to the start edge.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
internal fun AlphabetSnackBarColumnLambda() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AlphabetSnackBar(
            text = "No internet connection",
            actionText = "textAction",
        )
        AlphabetSnackBar(
            text = "No internet connection",
            actionText = "textAction",
        )
    }
}
