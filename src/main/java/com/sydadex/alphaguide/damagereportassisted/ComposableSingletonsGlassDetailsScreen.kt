package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

// Glass details screen with no-op callbacks.
internal val lambda3703195: @Composable () -> Unit = {
    GlassDetailsScreen({}, {}, {}, {})
}
