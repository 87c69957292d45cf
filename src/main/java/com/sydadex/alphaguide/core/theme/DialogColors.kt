/*
 * Groups dialog colors as one immutable value, with companion factories that pick a set by theme;
 * the dark factory returns the light set.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class DialogColors(
    val actionButtonBackground: Color
) {
    companion object {
        fun lightColors() = DialogColors(
            actionButtonBackground = ColorPalette.alpha_blue_200
        )

        fun darkColors() = lightColors()

        fun defaultColors(darkTheme: Boolean) =
            if (darkTheme) darkColors() else lightColors()
    }
}
