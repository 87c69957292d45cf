/*
 * Holds one gold color, with light and dark sets chosen by defaultColors.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class PoiColors(
    val gold: Color
) {
    companion object {
        /**
         * Light uses the 800 gold and dark the 200 gold from the palette.
         */
        fun lightColors() = PoiColors(gold = ColorPalette.alpha_gold_800)

        fun darkColors() = PoiColors(gold = ColorPalette.alpha_gold_200)

        fun defaultColors(darkTheme: Boolean) = if (darkTheme) darkColors() else lightColors()
    }
}
