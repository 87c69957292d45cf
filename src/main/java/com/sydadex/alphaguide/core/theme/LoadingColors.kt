/*
 * Holds a loading overlay's background and spinner tint, chosen per theme by the companion
 * factories.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class LoadingColors(
    val background: Color,
    val spinnerTint: Color
) {
    companion object {
        /**
         * White at 75% alpha lets content show through in light theme, while the dark set uses
         * black at 35%.
         */
        fun lightColors() = LoadingColors(background = Color.White.copy(alpha = 0.75f), spinnerTint = ColorPalette.alpha_blue_800)

        fun darkColors() = LoadingColors(background = Color.Black.copy(alpha = 0.35f), spinnerTint = Color.White)

        fun defaultColors(darkTheme: Boolean) = if (darkTheme) darkColors() else lightColors()
    }
}
