/*
 * Bundles two-stop gradient color lists for dark and light backgrounds and for a red overlay, all
 * built by a single companion factory.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Defines the gradient colors used throughout the app.
 */
@Immutable
data class GradientColors(
    val darkGradiantColors: List<Color>,
    val lightGradiantColors: List<Color>,
    val redOverlayGradientColors: List<Color>
) {

    companion object {
        fun defaultColors() = GradientColors(
            darkGradiantColors = listOf(ColorPalette.alpha_dark_blue_400, ColorPalette.alpha_blue_800),
            lightGradiantColors = listOf(ColorPalette.alpha_blue_800, ColorPalette.alpha_blue_400),
            redOverlayGradientColors = listOf(Color.Transparent, alpha_pink_transparent)
        )

        /**
         * Both branches call the no-argument factory, so darkTheme does not change the result.
         */
        fun defaultColors(darkTheme: Boolean) = if (darkTheme) defaultColors() else defaultColors()
    }
}
