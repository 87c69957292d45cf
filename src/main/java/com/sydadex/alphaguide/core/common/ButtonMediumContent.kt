/*
 * Lays out the inside of a medium button within a RowScope. While isLoading is true it shows the
 * title followed by a small spinner, and otherwise only the title. The instance is built with its
 * four values and then invoked as a RowScope extension from inside a button's row. It only emits
 * children and leaves sizing, background and click handling to the enclosing button.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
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

/**
 * Содержимое medium-кнопки: спиннер с текстом при загрузке, иначе просто текст.
 *
 * @param isLoading показывать индикатор загрузки + текст.
 * @param title текст кнопки.
 * @param disabledContentColor цвет спиннера.
 * @param textDecoration декорация текста.
 */
internal class ButtonMediumContent(
    private val isLoading: Boolean,
    private val title: String,
    private val disabledContentColor: Color,
    private val textDecoration: TextDecoration?
) {
    @Composable
    operator fun RowScope.invoke() {
        // The loading branch does not pass textDecoration, so a decorated title shows plain until
        // loading ends.
        if (isLoading) {
            // The 8.dp end padding keeps the title from touching the 16.dp spinner placed after it
            // in the row.
            Text(
                text = title,
                modifier = Modifier
                    .scaleToFit()
                    .padding(end = 8.dp),
                style = AlphaTheme.typography.button
            )
            // The spinner is tinted with disabledContentColor rather than a text color.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = disabledContentColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = title,
                modifier = Modifier.scaleToFit(),
                textDecoration = textDecoration,
                style = AlphaTheme.typography.button
            )
        }
    }
}
