package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.modifiers.scaleToFit

/**
 * Содержимое outline-кнопки: спиннер с текстом при загрузке, иначе иконка + текст со стилем по размеру кнопки.
 *
 * @param isLoading показывать индикатор загрузки + текст.
 * @param buttonSize размер кнопки для определения стиля текста.
 * @param title текст кнопки.
 * @param disabledContentColor цвет спиннера.
 * @param buttonIcon ресурс иконки (может быть null).
 * @param borderColor цвет иконки.
 */
internal class ButtonOutlineContent(
    private val isLoading: Boolean,
    private val buttonSize: ButtonOutlineSize,
    private val title: String,
    private val disabledContentColor: Color,
    private val buttonIcon: Int?,
    private val borderColor: Color
) {
    @Composable
    operator fun RowScope.invoke() {
        // While loading, the icon is hidden and the title is shown with a 16dp spinner to its
        // right.
        if (isLoading) {
            // Same style and maxLines as the normal branch, so the text size does not jump when
            // loading toggles.
            Text(
                text = title,
                modifier = Modifier
                    .scaleToFit()
                    .padding(end = 8.dp),
                maxLines = 1,
                style = buttonSize.buttonTextStyle()
            )
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = disabledContentColor,
                strokeWidth = 2.dp
            )
        } else {
            // The icon is tinted with borderColor so it matches the outline rather than the text.
            // Padding after size leaves a 20dp glyph inside the 24dp box.
            buttonIcon?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp),
                    tint = borderColor
                )
            }
            // maxLines = 1 keeps the title on one line for every ButtonOutlineSize. The style
            // comes from buttonSize.buttonTextStyle().
            Text(
                text = title,
                modifier = Modifier.scaleToFit(),
                maxLines = 1,
                style = buttonSize.buttonTextStyle()
            )
        }
    }
}
