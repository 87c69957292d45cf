/*
 * Adds a shimmering, rounded loading placeholder to any modifier, visible only while LocalLoading
 * is true. The extension reads LocalLoading inside composed so that each use site picks up the
 * nearest provided value, and takes its shimmer style from LoadingPlaceholder.highlight.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.compositionlocal.LocalLoading
import com.google.accompanist.placeholder.material.placeholder
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmerHighlightColor
import com.google.accompanist.placeholder.shimmer

/**
 * composed is needed because reading LocalLoading.current and the theme colour requires a
 * composition, which a plain Modifier extension lacks.
 */
fun Modifier.placeholder(): Modifier = composed {
    this.placeholder(
        visible = LocalLoading.current,
        shape = RoundedCornerShape(8.dp),
        highlight = LoadingPlaceholder.highlight()
    )
}

object LoadingPlaceholder {

    /**
     * Color.Unspecified falls back to the theme's default shimmer colour; any other colour is used
     * as given.
     */
    @Composable
    fun highlight(color: Color = Color.Unspecified): PlaceholderHighlight = PlaceholderHighlight.shimmer(
            highlightColor = if (color == Color.Unspecified) PlaceholderDefaults.shimmerHighlightColor() else color,
    )
}
