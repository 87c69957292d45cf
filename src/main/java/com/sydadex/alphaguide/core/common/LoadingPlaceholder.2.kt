package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmerHighlightColor
import com.google.accompanist.placeholder.shimmer

object LoadingPlaceholder {

    /**
     * Composable because the default highlight colour comes from the current theme. Passing
     * Color.Unspecified, the default, selects that theme colour.
     */
    @Composable
    fun highlight(color: Color = Color.Unspecified): PlaceholderHighlight = PlaceholderHighlight.shimmer(
            highlightColor = if (color == Color.Unspecified) PlaceholderDefaults.shimmerHighlightColor() else color,
    )
}
