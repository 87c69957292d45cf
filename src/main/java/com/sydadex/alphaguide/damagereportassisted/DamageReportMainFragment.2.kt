package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.sydadex.alphaguide.core.theme.AlphaTheme

@Composable
fun DamageReportGradientBackground(
    modifier: Modifier = Modifier,
    isLight: Boolean,
    content: @Composable () -> Unit
) {
    // The gradient is drawn inside the Surface, so the surface color stays beneath it.
    DamageReportBackground(modifier) {
        val gradient = if (isLight) {
            Brush.linearGradient(colors = AlphaTheme.colors.gradient.lightGradiantColors)
        } else Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors)

        // Starts from a fresh Modifier because the caller's modifier is already applied to the
        // Surface; reusing it would apply it twice.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
fun DamageReportBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = AlphaTheme.colors.surface,
        content = { content() }
    )
}
