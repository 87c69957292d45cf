/*
 * Defines the two outline button sizes, each pairing a fixed height with a theme text style.
 * Because the class is sealed, a when over it needs only Medium and Small. buttonTextStyle is
 * composable because it reads AlphaTheme during composition.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme

sealed class ButtonOutlineSize {
        abstract val buttonHeight: Dp

        @Composable
        abstract fun buttonTextStyle(): TextStyle

        data object Medium : ButtonOutlineSize() {
                override val buttonHeight = 56.dp

                @Composable
                override fun buttonTextStyle() = AlphaTheme.typography.button
            }

        data object Small : ButtonOutlineSize() {
                override val buttonHeight = 40.dp

                @Composable
                override fun buttonTextStyle() = AlphaTheme.typography.button_small
            }
    }
