/*
 * Provides two renderers for outlined buttons. ButtonOutlineContent emits only row children: the
 * title plus a spinner while loading, and otherwise an optional icon plus the title, styled by
 * buttonSize. OutlinedButtonContent builds the whole OutlinedButton, which is flat, bordered and
 * transparent, and fills its own padded, clipped Row. Both are constructed with all their values
 * and then invoked as composables. The first must be called from a RowScope. The second can be
 * called from any composable.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.theme.AlphaTheme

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
        // Both branches cap the title at one line and take its style from
        // buttonSize.buttonTextStyle(), so the loading label and the idle label match.
        if (isLoading) {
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
            // The icon is drawn only when buttonIcon is non-null. Because padding follows size,
            // the 24.dp box keeps 4.dp at its end, and the painter draws in the remaining 20.dp by
            // 24.dp area.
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
            Text(
                text = title,
                modifier = Modifier.scaleToFit(),
                maxLines = 1,
                style = buttonSize.buttonTextStyle()
            )
        }
    }
}

/**
 * Turns its colors, size and flags into OutlinedButton parameters plus a content Row.
 * resolvedBorderColor draws the stroke, while borderColor is only passed to ButtonIcon, so the two
 * can differ.
 */
internal class OutlinedButtonContent(
    private val resolvedBorderColor: Color,
    private val textColor: Color,
    private val disabledContentColor: Color,
    private val modifier: Modifier,
    private val buttonSize: ButtonOutlineSize,
    private val isFullWidth: Boolean,
    private val onClick: () -> Unit,
    private val showAsEnabled: Boolean,
    private val shape: Shape,
    private val isLoading: Boolean,
    private val title: String,
    private val buttonIcon: Int?,
    private val borderColor: Color
) {
    @Composable
    operator fun invoke() {
        // All three elevations are zero, so the button stays flat when idle, when pressed and when
        // disabled.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        )
        val border = BorderStroke(
            width = ButtonDefaults.OutlinedBorderSize,
            color = resolvedBorderColor
        )
        // The transparent background leaves only the border visible. OutlinedButton uses textColor
        // while enabled and disabledContentColor once showAsEnabled is false.
        val colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = textColor,
            disabledContentColor = disabledContentColor
        )
        // The caller's modifier stays first in the chain, followed by the height from buttonSize.
        // isFullWidth is passed to one conditional with fillMaxWidth, and its negation to the
        // other with wrapContentWidth.
        val buttonModifier = modifier
            .height(buttonSize.buttonHeight)
            .conditional(isFullWidth) { fillMaxWidth() }
            .conditional(!isFullWidth) { wrapContentWidth() }
        OutlinedButton(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = showAsEnabled,
            elevation = elevation,
            shape = shape,
            border = border,
            colors = colors
        ) {
            // No contentPadding is passed to OutlinedButton, so these buttonSize paddings are
            // added inside its default content padding.
            val contentPadding = PaddingValues(
                horizontal = buttonSize.horizontalPadding,
                vertical = buttonSize.verticalPadding
            )
            // spacedBy puts buttonSize.iconPadding between the icon, title and spinner, and
            // centers the group horizontally.
            val horizontalArrangement = Arrangement.spacedBy(buttonSize.iconPadding, Alignment.CenterHorizontally)
            // The clip radius is half of ShapeSize.ButtonOutlineMedium.dpSize for every
            // buttonSize. Because the clip comes after the padding, it applies to the padded-in
            // content area.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {}
                    .padding(contentPadding).clip(
                        shape = RoundedCornerShape(
                            ShapeSize.ButtonOutlineMedium.dpSize / 2
                        )
                    ),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    if (isLoading) {
                        // Spacing between the title and the 16.dp spinner comes from the Row
                        // arrangement. The text style is button_medium whatever buttonSize is.
                        Text(
                            modifier = Modifier.scaleToFit(),
                            text = title,
                            style = AlphaTheme.typography.button_medium
                        )

                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = disabledContentColor,
                            strokeWidth = 2.dp
                        )
                    } else {

                        // ButtonIcon receives buttonIcon, which may be null.
                        ButtonIcon(
                            buttonSize = buttonSize,
                            buttonIcon = buttonIcon,
                            color = borderColor
                        )

                        // Ellipsis overflow is set only on this idle title. The loading title
                        // above sets no overflow.
                        Text(
                            modifier = Modifier.scaleToFit(),
                            text = title,
                            style = AlphaTheme.typography.button_medium,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            )
        }
    }
}
