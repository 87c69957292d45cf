/*
 * Wraps content in MaterialTheme in two ways: AppTheme applies fixed AlphaColors and the Sans_pro
 * font, while AlphabetTheme also publishes an AppColors set through LocalAppColors. Both use 2dp
 * rounded small shapes, and LocalAppColors falls back to the light default when nothing provides
 * it.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * A static local, so changing the provided value recomposes the whole subtree rather than tracking
 * individual readers.
 */
val LocalAppColors = staticCompositionLocalOf { AppColors.defaultColors(false) }
val LocalAppTypographies = staticCompositionLocalOf { AppTypography() }

/**
 * Our app theme. Composes to [MaterialTheme] with the app's colors,
 * the sans typography and small rounded shapes.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // LocalAppColors is not provided here, so content reads the light default.
    MaterialTheme(
        colors = AlphaColors,
        typography = Typography(defaultFontFamily = Sans_pro),
        shapes = Shapes(small = RoundedCornerShape(2.dp))
    ) {
        content.invoke()
    }
}

@Composable
fun AlphabetTheme(
    darkTheme: Boolean = false,
    colors: AppColors = AppColors.defaultColors(darkTheme),
    typography: Typography = Typography(),
    content: @Composable () -> Unit
) {
    // Wrapping MaterialTheme lets content read LocalAppColors and colors.material from the same
    // set; explicitly passed colors make darkTheme irrelevant.
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(
            typography = typography,
            colors = colors.material,
            shapes = Shapes(small = RoundedCornerShape(2.dp))
        ) {
            content.invoke()
        }
    }
}
