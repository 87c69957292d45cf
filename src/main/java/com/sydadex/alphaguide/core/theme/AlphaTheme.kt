/*
 * Gives composables read-only access to the app colors and typography held in LocalAppColors and
 * LocalAppTypographies at the call site.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AlphaTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalAppTypographies.current
}
