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
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * Содержимое alphabet-кнопки: спиннер при загрузке, иначе иконка + текст.
 *
 * @param circleLoading показывать индикатор загрузки вместо содержимого.
 * @param buttonIcon ресурс иконки (может быть null).
 * @param isEnabled состояние enabled (влияет на цвета).
 * @param textColor цвет текста/иконки в enabled-состоянии.
 * @param disabledTextColor цвет текста/иконки в disabled-состоянии.
 * @param title текст кнопки.
 */
internal class AlphabetButtonContent(
    private val circleLoading: Boolean,
    private val buttonIcon: Int?,
    private val isEnabled: Boolean,
    private val textColor: Color,
    private val disabledTextColor: Color,
    private val title: String
) {
    /**
     * As an extension on RowScope, this can only be called inside a Row, which supplies
     * align(Alignment.CenterVertically) for the icon.
     */
    @Composable
    operator fun RowScope.invoke() {
        // While loading, the spinner replaces both icon and title. It is always alpha_white,
        // whatever isEnabled or textColor are.
        if (circleLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = alpha_white,
                strokeWidth = 1.dp
            )
        } else {
            // With a null icon only the title is drawn and no space is kept. Padding comes after
            // size, so the glyph gets 28dp of the 32dp box.
            buttonIcon?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 4.dp),
                    tint = if (!isEnabled) disabledTextColor else textColor
                )
            }
            // The title uses the same isEnabled colour choice as the icon tint, so both switch
            // together.
            Text(
                text = title,
                modifier = Modifier.scaleToFit(),
                color = if (isEnabled) {
                    textColor
                } else {
                    disabledTextColor
                },
                style = AlphaTheme.typography.button
            )
        }
    }
}
