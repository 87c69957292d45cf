/*
 * Draws the label of a small button inside the button's RowScope. The constructor captures the
 * loading flag, title, disabled content color and optional text decoration, and the invoke
 * operator renders them with the small button typography.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.modifiers.scaleToFit
import com.sydadex.alphaguide.core.theme.AlphaTheme

internal class ButtonSmallContent(
    private val isLoading: Boolean,
    private val title: String,
    private val disabledContentColor: Color,
    private val textDecoration: TextDecoration?
) {

    @Composable
    operator fun invoke(
        buttonScope: RowScope
    ) {
        // While loading, the title is drawn without the text decoration. A 16dp spinner with a 2dp
        // stroke, tinted with disabledContentColor, follows it in the row.
        if (isLoading) {
            Text(
                modifier = Modifier.scaleToFit(),
                text = title,
                style = AlphaTheme.typography.button_small
            )
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = disabledContentColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                modifier = Modifier.scaleToFit(),
                text = title,
                style = AlphaTheme.typography.button_small,
                textDecoration = textDecoration
            )
        }
    }
}
