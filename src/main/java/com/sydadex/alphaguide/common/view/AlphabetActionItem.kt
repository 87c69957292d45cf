/*
 * Compose pieces for a tappable list row: a title between optional left and right icon slots, with
 * an optional divider underneath. The icon helpers draw a drawable at 32dp to fill those slots.
 * The left icon's tint defaults to the theme's primary colour; the right icon is always primary.
 */
package com.sydadex.alphaguide.common.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

@Composable
fun AlphabetActionItem(
    modifier: Modifier = Modifier,
    title: String,
    leftIcon: (@Composable () -> Unit)? = null,
    rightIcon: (@Composable () -> Unit)? = null,
    showDivider: Boolean = true,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clickable {
            onClick.invoke()
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        // The vertical padding is on the row, not the column, so the divider is drawn below the
        // padded area.
        Row(
            modifier = Modifier.padding(
                vertical = 20.dp
            ), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftIcon?.invoke()
            // fillMaxWidth plus weight(1f) makes the title fill the space the icons leave, which
            // pushes the right icon to the trailing edge.
            Text(
                text = title,
                style = AlphaTheme.typography.h4_regular,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                textAlign = TextAlign.Start,
                color = AlphaTheme.colors.onSurface,
            )
            rightIcon?.invoke()
        }

        if (showDivider) AlphabetDivider()
    }
}

@Composable
fun AlphabetActionItemLeftIcon(
    @DrawableRes icon: Int,
    tint: Color = AlphaTheme.colors.primary,
) {
    // The content description is null, so accessibility services treat the icon as decorative.
    return Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        tint = tint
    )
}

@Composable
fun AlphabetActionItemRightIcon(
    @DrawableRes icon: Int,
) {
    return Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(32.dp),
        tint = AlphaTheme.colors.primary
    )
}

@Preview(apiLevel = 33, backgroundColor = 0xFFFFFFFF, showBackground = true, device = Devices.PIXEL_4)
@Composable
fun AlphabetActionItemPreview() {
    // The theme wrapper has no content, so the preview shows only the white background.
    AlphabetTheme {
    }
}
